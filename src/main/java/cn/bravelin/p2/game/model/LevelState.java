/*
 * Holds the level's flags and decides when the lines are full and whether the level is won or
 * lost. It bases this on the model's lines, elapsed time and score, and LevelModel reads the flags
 * to gate updates and touches.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.model.vo.OInfoLevel;

import java.util.List;

/**
 * 游戏状态信息
 *
 */
public class LevelState
{
	public boolean lineFull = false;	//主线路珠子全部铺满
	public boolean started = false;;	//按钮允许拖动或可以开始拖动
	public boolean paused = false;	//暂停拖动
	public boolean finished = false;	//关卡结束
	public boolean success = false;	//是否挑战成功
	public boolean rewinding = false;	//复活回溯中

	public boolean locked = false;	//是否锁定拖动
	private LevelModel model;

	public LevelState(LevelModel p_model)
	{
		model = p_model;
	}

	/**
	* 已开始、未暂停且未结束
	*/
	public boolean isRunning()
	{
		return started && !paused && !finished;
	}

	/**
	 * True only while lineFull and started agree and play is neither paused nor finished; for
	 * example, full lines that have not yet started halt updates.
	 */
	public boolean isIdle()
	{
		return (!lineFull && !started || lineFull && started) && !paused && !finished;
	}

	public boolean isDragable()
	{
		return started && !finished && !locked;
	}

	/**
	 * 关卡铺满线路玩具
	 */
	public void checkLineFull()
	{
		List<LevelLine> p;
		
		// lineFull is set once every line has started, and zero lines count as full.
		if(!lineFull)
		{
			p = model.lines;
			int n = 0;
			
			for(int i = 0, len = p.size(); i < len; i++)
			{
				n = p.get(i).started ? n + 1 : n;
			}

			if(n == p.size())
			{
				lineFull = true;
			}
		}
	}

	/**
	 * 检测关卡是否胜败
	 */
	public void checkResult(float t)
	{
		OInfoLevel levelInfo = model.levelInfo;
		List<LevelLine> p = model.lines;
		
		//收集玩具数量模式
		if(levelInfo.levelMode == 61)
		{
			if(model.finishToyNum < levelInfo.targetToyNum)
			{
				for(int i = 0, len = p.size(); i < len; i++)
				{
					if(p.get(i).reachedEnd())
					{
					    finished = true;
					    success = false;
					    return;
					}
				}
			}
			else
			{
				finished = true;
				success = true;
			}
		}
		//限时模式
		else if(levelInfo.levelMode == 62)
		{
			if(model.elapsed >= model.targetTime)
			{
				finished = true;
				if(model.scoreCounter.score >= levelInfo.targetScores.get(0))
				{
					success = true;
				}
				else
				{
					success = false;
				}
			}
		}
	}

	public void release()
	{
		model = null;
	}
}
