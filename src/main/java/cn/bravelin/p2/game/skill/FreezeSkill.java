/*
 * Skill 2002: start records elapsed time and generator difficulty and sets capped on every line.
 * update counts remaining down by dt and writes both saved values back on each call, holding them
 * still. Once remaining is 0 or below, onEnd clears capped.
 */
package cn.bravelin.p2.game.skill;

public class FreezeSkill extends Skill {

    public float remaining = 8f;
    private float savedTime;
    private float savedSpeed;

    public FreezeSkill() {
        id = 2002;
    }

    @Override
    public void start() {
        super.start();

        savedTime = model.elapsed;
        savedSpeed = model.generator.difficulty;

        int n = model.lines.size();
        for (int i = 0; i < n; i++) {
            model.lines.get(i).capped = true;
        }
    }

    @Override
    public void merge(Skill s) {
        FreezeSkill fs = (FreezeSkill) s;
        // Stacking adds time: merging a freeze with 8 into one with 3 left gives 11.
        remaining += fs.remaining;
    }

    @Override
    public void update(float dt) {
        remaining -= dt;
        model.elapsed = savedTime;
        model.generator.difficulty = savedSpeed;
    }

    @Override
    public boolean isFinished() {
        return remaining <= 0;
    }

    @Override
    public void onEnd() {
        // Clears the capped flag that start set on every line.
        int n = model.lines.size();
        for (int i = 0; i < n; i++) {
            model.lines.get(i).capped = false;
        }
    }
}
