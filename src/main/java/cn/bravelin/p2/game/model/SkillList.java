/*
 * Keeps the active skills. addSkill refuses an id already present, then merges a new skill into
 * any equal one or else starts it. updateSkills and tickSkills, called before and after line
 * movement, advance the skills and remove finished ones.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.skill.Skill;
import cn.bravelin.p2.game.skill.SkillFactory;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.utils.Logger;

import java.util.ArrayList;

public class SkillList
{
	private ArrayList<Skill> skills = new ArrayList<Skill>();	//技能列表
	
	public Skill getFirstSkill()
	{
		return skills.size() > 0 ? skills.get(0) : null;
	}
	
	public boolean addSkill(int skillId)
	{
		boolean success = true;
		Skill skill, existing;

		for(int i = 0, len = skills.size(); i < len; i++)
		{
		    if(skills.get(i).matchesId(skillId))
		    {
		        return false;
		    }
		}

		skill = SkillFactory.create(skillId);

		// A missing skill is only logged; the sound plays and true is returned either way.
		if(skill != null)
		{
			boolean merged = false;
			for(int i = 0, len = skills.size(); i < len; i++)
		    {
		        existing = skills.get(i);

		        // Every equal skill receives the merge, and the new skill is added only if none
		        // matched.
		        if(existing.isSameSkill(skill))
		        {
		            existing.merge(skill);
		            merged = true;
		        }
		    }

		    if(!merged)
		    {
		    	skills.add(skill);
				skill.start();
		    }
		}
		else
		{
			 Logger.log("LevelModel::addSkill>>skill not exist " + skillId);
		}
		
		SoundManager.getInstance().play("bravelin/music/sound_pet9_skill.mp3");
		
		return success;
	}

	public void updateSkills(float t)
	{
		for(int i = 0, len = skills.size(); i < len; i++)
		{
		    skills.get(i).update(t);
		}
	}
	
	public void tickSkills(float t)
	{
		Skill skill;

		for(int i = 0, len = skills.size(); i < len; i++)
		{
		    skill = skills.get(i);
		    skill.lateUpdate(t);
		    //移除已结束的技能
		    if(skill.isFinished())
		    {
		        skill.onEnd();
		        skills.remove(i);
		        skill.release();

		        // Stepping back after a removal keeps the next skill from being skipped.
		        i--;
		        len--;
		    }
		}
	}

	public void release()
	{
		for(int i = skills.size() - 1; i >= 0; i--)
		{
		    skills.get(i).release();
		}

		skills.clear();
		skills = null;
	}
}
