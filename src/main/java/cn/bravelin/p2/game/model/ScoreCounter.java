/*
 * Tallies a level's score and its parts, scaling each award by the power score bonus and
 * announcing the shown values with event 20016.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.config.GameConstants;
import cn.bravelin.p2.game.obj.NamedSegment;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;

/**
 * 得分管理器
 *
 */
public class ScoreCounter
{
	public int score = 0;
	public int toyScore = 0;
	public int itemScore = 0;
	public int colorScore = 0;
	public int continueScore = 0;
	private LevelModel model;

	private int comboCount = 0;
	private long lastHitTime = 0;
	/**
	 * Hits within this many milliseconds of the last one extend the combo.
	 */
	private long comboWindow = 1000;
	
	public ScoreCounter(LevelModel p_model)
	{
		model = p_model;
	}
	
	private float scoreBonusMultiplier()
	{
		return (100 + model.powerStats.getScoreBonus()) / 100f;
	}
	
	public void recordCombo(Unit m)
	{
		int add = 0;
		long now = System.currentTimeMillis();

		// Example: three hits in a row, each within 1000 ms of the last, bring comboCount to 3 and
		// add 80. A slower hit restarts the count at 1 and adds nothing.
		if(now - lastHitTime <= comboWindow)
		{
			comboCount++;
			
			add = (comboCount - 1) * 40;
			if(comboCount == m.slot-1){
				SoundManager.getInstance().play("bravelin/music/voice_role5_supereliminat_4.mp3");
			} else if(comboCount == 2){
				SoundManager.getInstance().play("bravelin/music/voice_role5_supereliminat_1.mp3");
			} else if(comboCount == 3){
				SoundManager.getInstance().play("bravelin/music/voice_role5_supereliminat_2.mp3");
			} else if(comboCount == 4){
				SoundManager.getInstance().play("bravelin/music/voice_role5_supereliminat_3.mp3");
			} else if(comboCount == 5){
				SoundManager.getInstance().play("bravelin/music/voice_role5_supereliminat_4.mp3");
			}
		}
		else
		{
			comboCount = 1;
		}

		lastHitTime = now;
		if(add > 0)
		{
			// Compound assignment truncates the scaled value back to an int.
			add *= scoreBonusMultiplier();
			continueScore += add;
			score += add;
			
			EventCenter.dispatch(20016, new NamedSegment(String.valueOf(add), m.position, null));
		}
	}

	public void resetCombo()
	{
		comboCount = 0;
	}

	public void release()
	{
		model = null;
	}
	
	public void recordColorBall(Unit m)
	{
		int per = 0;

		if(m.index == model.lastColorToy)
		{
			// Example: colour time 10, wait 2 and colorTimer 7 give 1 - 0.5, so 200; the bonus
			// falls to 0 as the colour ages.
			per = (int)((1 - Math.min(1f, Math.max(0f, (model.colorTimer - model.levelInfo.targetColorWaitTime) / model.levelInfo.targetColorTime))) * 400);
			EventCenter.dispatch(20016, new NamedSegment(String.valueOf(per), GameConstants.anchorPoint, null));
			per *= scoreBonusMultiplier();
			colorScore += per;
			score += per;
		}

		// Every finished colour toy also earns 1000, shown before the bonus scaling.
		per = 1000;

		EventCenter.dispatch(20016, new NamedSegment(String.valueOf(per), m.position, null));
		per *= scoreBonusMultiplier();
		toyScore += per;
		score += per;
	}
	
	public void recordSpecialBall(Unit m)
	{
		// Shows 200 and adds it scaled and truncated to an int.
		int factor = 200;
		EventCenter.dispatch(20016, new NamedSegment(String.valueOf(factor), m.position, null));
		int val = (int)(factor * scoreBonusMultiplier());
		itemScore += val;
		score += val;
	}
}
