package cn.bravelin.p2.game.skill;

public class FreezeSkill extends Skill {

    public float remaining = 8f;
    private float savedTime;
    private float savedSpeed;

    public FreezeSkill() {
        id = 2002;
    }

    @Override
    public void showPopup() {
        super.showPopup();

        // Saves elapsed time and track speed so that update can restore both every frame while
        // frozen.
        savedTime = quality.elapsed;
        savedSpeed = quality.trackInfo.difficulty;

        int n = quality.lines.size();
        for (int i = 0; i < n; i++) {
            quality.lines.get(i).capped = true;
        }
    }

    @Override
    public void merge(Skill s) {
        FreezeSkill fs = (FreezeSkill) s;
        // Stacking a second freeze extends it; for example, 8 plus 8 leaves 16.
        remaining += fs.remaining;
    }

    @Override
    public void update(float dt) {
        remaining -= dt;
        quality.elapsed = savedTime;
        quality.trackInfo.difficulty = savedSpeed;
    }

    @Override
    public boolean isFinished() {
        return remaining <= 0;
    }

    @Override
    public void onEnd() {
        // Clears the capped flag that showPopup set on every line.
        int n = quality.lines.size();
        for (int i = 0; i < n; i++) {
            quality.lines.get(i).capped = false;
        }
    }
}
