/*
 * Sums each upgrade's current power into bonuses by type, dividing each value by 100. Type 41
 * lowers speed, 43 raises it, 42 adds score, 44 adds life and 45 adds extra; other types are
 * ignored.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.model.vo.OInfoToyLevel;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

public class PowerStats
{
	private float speedBonus = 0;
	private float scoreBonus = 0;
	private float lifeBonus = 0;
	private float extraBonus = 0;
	
    public PowerStats(ArrayList<ToyUpgradeInfo> upgrades)
    {
    	OInfoToyLevel level;
    	// Example: values 20 of type 43 and 5 of type 41 give a speed bonus of 0.15.
    	for(int i =0, len = upgrades.size(); i < len; i++)
    	{
    		level = upgrades.get(i).currentLevel;
    		//按神力类型累加加成
    		switch(level.power.type)
			{
				case 41:
					speedBonus -= level.power.value / 100f;
				break;

				case 42:
					scoreBonus += level.power.value / 100f;
				break;

				case 43:
					speedBonus += level.power.value / 100f;
				break;
				
				case 44:
					lifeBonus += level.power.value / 100f;
				break;

				case 45:
					extraBonus += level.power.value / 100f;
				break;
			}
    	}
    }

	public float getSpeedBonus()
	{
		return speedBonus;
	}

	public float getScoreBonus()
	{
		return scoreBonus;
	}

	public float getExtraBonus()
	{
		return extraBonus;
	}
}
