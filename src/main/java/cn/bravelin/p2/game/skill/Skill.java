/*
 * Base for skills keyed by an integer id that act on LevelModel.instance. start adds a SkillPopup
 * for the id to the mask layer. isFinished defaults to true, matchesId and isSameSkill compare
 * ids, and the other hooks do nothing.
 */
package cn.bravelin.p2.game.skill;

import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.pop.SkillPopup;

public abstract class Skill {
    protected int id;
    /**
     * Read when the skill is constructed, so a skill made while LevelModel.instance is null keeps
     * null.
     */
    protected LevelModel model = LevelModel.instance;

    public int getId() {
        return id;
    }

    public void start() {
        UiRoot.getInstance().addToMaskLayer(new SkillPopup(id));
    }

    public boolean matchesId(int skillId) {
        return skillId == id;
    }

    public boolean isSameSkill(Skill s) {
        return s.getId() == id;
    }

    public void merge(Skill s) {
        // Nothing by default
    }

    public void update(float dt) {
    }

    public void lateUpdate(float dt) {
    }

    public boolean isFinished() {
        return true;
    }

    public void onEnd() {
    }

    /**
     * After release, model is null, so no hook that reads it may run again.
     */
    public void release() {
        model = null;
    }
}
