/*
 * Maps a skill id to a new instance: 2001 gives RecallSkill, 2002 FreezeSkill and 3000
 * RewindSkill; any other id returns null.
 */
package cn.bravelin.p2.game.skill;

public class SkillFactory {

    public static Skill create(int skillId) {
        Skill skill = null;
        switch (skillId) {
        case 2001: {
            skill = new RecallSkill();
            break;
        }
        case 2002: {
            skill = new FreezeSkill();
            break;
        }
        case 3000: {
            skill = new RewindSkill();
            break;
        }
        default:
            break;
        }

        return skill;
    }
}
