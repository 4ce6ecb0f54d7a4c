/*
 * Skill 3000: start clears paused and finished, sets rewinding, then acts by level mode. In mode
 * 61 every line turns to direction -1 with a speed scale taken from its front unit's distance, and
 * the skill ends only when every line is empty. In mode 62 elapsed moves to 30 below targetTime
 * and a message is queued. In that mode and any mode other than 61, the skill ends on its first
 * check. update holds elapsed and difficulty at the saved values and clears activeBall.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.game.model.LevelLine;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.ui.DialogQueue;

public class RewindSkill extends Skill {

    private float savedTime;
    private float savedSpeed;

    public RewindSkill() {
        id = 3000;
    }

    @Override
    public void start() {
        super.start();

        model.levelState.paused = false;
        model.levelState.finished = false;
        model.levelState.rewinding = true;

        if (model.levelInfo.levelMode == 61) {
            int n = model.lines.size();
            for (int i = 0; i < n; i++) {
                LevelLine ll = model.lines.get(i);
                // A line with no units only turns round.
                if (ll.balls.isEmpty()) {
                    ll.direction = -1;
                    continue;
                }
                Unit front = ll.balls.get(0);

                if (ll.reachedEnd()) {
                    // If the front ball has reached the end, its distance is set to the path's total
                    // length.
                    front.distance = ll.lineTrack.totalLength;
                }

                ll.direction = -1;

                float adjusted = ll.baseSpeed * 4f;

                // t is capped at 3, so speedScale only rises above 1 when front.distance / adjusted
                // exceeds 3. For example, with baseSpeed 10 and front.distance 200: adjusted is 40, t
                // is 3, and the scale is 200/3/40 ≈ 1.67.
                float t = Math.min(3f, front.distance / adjusted);
                // When t equals distance / adjusted the scale is exactly 1: distance 80 with
                // baseSpeed 10 gives adjusted 40, t 2 and scale 1.
                ll.speedScale = Math.max(1f, front.distance / t / adjusted);
            }
        } else if (model.levelInfo.levelMode == 62) {
            // Level time
            model.elapsed = model.targetTime - 30f;
            DialogQueue.queueText(TextStrings.format("时间回流{0}秒", "30"));
        }

        // Saved after the mode 62 change, so update keeps writing the rewound time back rather
        // than the earlier one.
        savedTime = model.elapsed;
        savedSpeed = model.generator.difficulty;
    }

    @Override
    public void merge(Skill s) {
        RewindSkill ks = (RewindSkill) s;
    }

    @Override
    public void update(float dt) {
        model.elapsed = savedTime;
        model.generator.difficulty = savedSpeed;
        model.activeBall = null;
    }

    @Override
    public boolean isFinished() {
        if (model.levelInfo.levelMode == 61) {
            int n = model.lines.size();
            for (int i = 0; i < n; i++) {
                LevelLine ll = model.lines.get(i);
                if (ll.balls.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true for any id, so this skill matches every skill id, not only 3000.
     */
    @Override
    public boolean matchesId(int skillId) {
        return true;
    }

    @Override
    public void onEnd() {

        // Direction and speedScale are reset only in mode 61, the one mode whose start changed
        // them; rewinding is cleared in every mode.
        if (model.levelInfo.levelMode == 61) {
            int n = model.lines.size();
            for (int i = 0; i < n; i++) {
                model.lines.get(i).direction = 1;
                model.lines.get(i).speedScale = 1f;
            }
        }

        model.levelState.rewinding = false;
    }
}
