/*
 * Skill 2001: start turns every line to direction -1, records each front position, and saves
 * elapsed time and difficulty, which update writes back on each call while clearing activeBall.
 * The skill is finished once each line's front has gone back by duration or reached 0 or below.
 * onEnd then turns all lines forward again.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.p2.game.model.LevelLine;

public class RecallSkill extends Skill {

    private float savedTime;
    private float savedSpeed;
    private float[] savedPositions;
    public float duration = 500f;

    public RecallSkill() {
        id = 2001;
    }

    @Override
    public void start() {
        super.start();

        // Front positions are indexed the same way as model.lines, so each line's retreat can be
        // measured against its own start.
        savedTime = model.elapsed;
        savedSpeed = model.generator.difficulty;
        savedPositions = new float[model.lines.size()];

        int n = model.lines.size();
        for (int i = 0; i < n; i++) {
            LevelLine ll = model.lines.get(i);
            ll.direction = -1;
            savedPositions[i] = ll.frontPosition();
        }
    }

    @Override
    public void merge(Skill s) {
        RecallSkill rs = (RecallSkill) s;
        // Durations add, so two stacked recalls need 1000 of retreat instead of 500.
        duration += rs.duration;
    }

    @Override
    public void update(float dt) {
        model.elapsed = savedTime;
        model.generator.difficulty = savedSpeed;
        model.activeBall = null;
    }

    @Override
    public boolean isFinished() {
        int n = model.lines.size();
        for (int i = 0; i < n; i++) {
            LevelLine ll = model.lines.get(i);
            float current = ll.frontPosition();
            // With duration 500 and a saved front of 800, a front at 290 is done (510 back) and
            // one at 350 is not (450 back).
            if (current <= 0 || savedPositions[i] - current >= duration) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public void onEnd() {

        int n = model.lines.size();
        for (int i = 0; i < n; i++) {
            model.lines.get(i).direction = 1;
        }

        savedPositions = null;
    }
}
