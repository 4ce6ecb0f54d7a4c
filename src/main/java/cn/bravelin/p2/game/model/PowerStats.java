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
	
    public PowerStats(ArrayList<ToyUpgradeInfo> p_ugLst)
    {
    	OInfoToyLevel l;
    	for(int i =0, len = p_ugLst.size(); i < len; i++)
    	{
    		// Each upgrade adds value/100 to one bonus, so 15 gives 0.15. Type 41 lowers the speed
    		// bonus and 43 raises it; other types are ignored.
    		l = p_ugLst.get(i).currentLevel;
    		//按神力类型累加加成
    		switch(l.power.type)
			{
				case 41:
					speedBonus -= l.power.value / 100f;
				break;

				case 42:
					scoreBonus += l.power.value / 100f;
				break;

				case 43:
					speedBonus += l.power.value / 100f;
				break;
				
				case 44:
					lifeBonus += l.power.value / 100f;
				break;

				case 45:
					extraBonus += l.power.value / 100f;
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
