/*
 * Runs one level. loadLevel builds the lines, score, state, skills and helpers from challenge
 * data, and update advances them in a fixed order each frame. onTouch turns taps into matches, and
 * finishLevel reports the result and opens the end panel. Finished colour toys wait in
 * pendingBalls until the ToyMover carries them off into finishedBalls. The static instance points
 * at the latest model until releaseLevel clears it along with its helpers.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.SpecialUnit;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.model.vo2.GameResult;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.WinEndPanel;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.math.Vector2;
import cn.bravelin.engine.stateMachine.StateMachine;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 主逻辑
 *
 */
public class LevelModel extends StateMachine
{
	/**
	 * Set by the constructor and cleared by releaseLevel.
	 */
	public static LevelModel instance;
	public OInfoLevel levelInfo;
	public PowerStats powerStats;	//神力
	
	public EventBinder bindings;
	public List<LevelLine> lines;			//主路径线路
	public Vector2 origin; //收集盒位置

	public LinkedList<Unit> pendingBalls; //待收集的重要玩具
	public ArrayList<Unit> finishedBalls; //已经收走的重要玩具

	public MatchDetector ticker;
	public ToyMover dragger;
	
	public LevelState levelState;    //关卡状态
	public LevelGenerator generator;

	public int bossToyId;
	public boolean bossToyDone;
	public float colorTimer;	//当前颜色的出现时间
	public int lastColorToy;	//当前目标颜色玩具ID
	public int finishToyNum = 0;
	public int startCount;
	public Unit activeBall;
	public ScoreCounter scoreCounter;
	public TimeBombSoundController timeBombSound;
	public SkillList skills;
	//挑战关卡目标用时
	public float targetTime = 0.0f;
	public float elapsed = 0.0f;
	
	public int coinNum = 0;
	
	public LevelModel()
	{
		instance = this;
	}

	/**
	* 允许拖动
	*/
	public void allowDrag()
	{
		levelState.started = true;
	}

	public void blockDrag()
	{
		levelState.paused = true;
	}

	public void unblockDrag()
	{
		levelState.paused = false;
	}

	public void loadLevel(ChallengeInfo challenge)
	{
		levelInfo = DataCenter.instance.getLevelInfoById(challenge.levelId);
		bossToyId = challenge.bossToyId;
		startCount = challenge.startCount;
		// The collection point is the level's box point shifted by -40 on y.
		origin = new Vector2(levelInfo.boxPt.x, levelInfo.boxPt.y - 40f);
		// powerStats and generator must exist before the lines are built, since each
		// LevelLine.init takes both.
		powerStats = new PowerStats(challenge.toys);
		bindings = new EventBinder(this);
		levelState = new LevelState(this);
		scoreCounter = new ScoreCounter(this);
		pendingBalls = new LinkedList<Unit>();
		finishedBalls = new ArrayList<Unit>();
		
		generator = new LevelGenerator(this);
		lines = new ArrayList<LevelLine>();
		
		for(int i = 0, len = levelInfo.lines.size(); i < len; i++)
		{
			// Each line's index equals its position in lines, which lets getLine find a unit's
			// line from its stage.
			LevelLine toyline = new LevelLine(i); 
			toyline.init(levelInfo.lines.get(i), generator, powerStats);	//初始化二次路径座标点
			lines.add(toyline);
		}

		skills = new SkillList();
		timeBombSound = new TimeBombSoundController(this);
		dragger = new ToyMover(origin);
		ticker = new MatchDetector(this);
		// The extra power bonus lengthens the timed-mode target time.
		targetTime = levelInfo.targetTime + powerStats.getExtraBonus();

		// Starting colorTimer at time plus wait makes the first started update pick a target
		// colour at once.
		if(levelInfo.targetColorTime > 0)
		{
			colorTimer = levelInfo.targetColorTime + levelInfo.targetColorWaitTime;
		}
	}

	/**
	 * Needs a prior loadLevel, because every helper except lines is dereferenced directly.
	 */
	public void releaseLevel()
	{
		instance = null;
		levelInfo = null;
		origin = null;
		powerStats = null;
		bindings.release();
		bindings = null;
		levelState.release();
		levelState = null;
		scoreCounter.release();
		scoreCounter = null;
		activeBall = null;

		pendingBalls.clear();
		pendingBalls = null;
		finishedBalls.clear();
		finishedBalls = null;

		if(lines != null)
		{
			for(int i= lines.size()-1; i>=0; i--)
			{
				lines.get(i).release();
			}
			
			lines.clear();
			lines = null;
		}
		
		generator.release();
		generator = null;
		dragger.reset();
		dragger = null;
		skills.release();
		skills = null;
		timeBombSound.release();
		timeBombSound = null;
		ticker.release();
		ticker = null;
	}

	public void finishLevel()
	{
		// Setting finished stops both update and touch handling from acting further, since isIdle
		// and isRunning require it to be false.
		levelState.finished = true;
		
		OUserLevelResult resultVo = new OUserLevelResult();
		resultVo.levelId = levelInfo.id;
		resultVo.score = scoreCounter.score;
		resultVo.scoreByToy = scoreCounter.toyScore;
		resultVo.scoreByTool = scoreCounter.itemScore;
		resultVo.scoreByColor = scoreCounter.colorScore;
		resultVo.scoreByContinue = scoreCounter.continueScore;
		resultVo.finishToyNum = this.finishToyNum;
		// Elapsed time is truncated toward zero.
		resultVo.useTime = (int)elapsed;
		// Set to 0 when the boss toy was not finished.
		resultVo.finishBossToyId = bossToyDone? bossToyId : 0;
		resultVo.finishCoinNum = this.coinNum;
		resultVo.isWin = this.levelState.success;
		GameResult result = DataCenter.instance.finishLevel(resultVo);
		UiRoot.getInstance().showWindow(new WinEndPanel(result));
		this.timeBombSound.stop();
	}

	public boolean onTouch(TouchEvent p_eve)
	{
		if(levelState.isRunning())
		{
			switch(p_eve.e())
			{
				case 0:	//按下
				{
					boolean success = false;
					ticker.reset();
					Unit result = findBallAt(p_eve.b(), p_eve.c());

					if(result != null)
					{
						// Tapping a second, different unit tries a match with the selected one;
						// tapping with no selection, or tapping the selected unit again, just
						// selects it with a bounce sound.
						if(activeBall != null && activeBall != result)
						{
							if(MatchRules.canMatch(activeBall, result))
							{
								// Only kind-1 targets count toward the combo; any other outcome
								// resets it below.
								if(result.kind == 1)
								{
									scoreCounter.recordCombo(result);
									success = true;
								}
								// The selected unit is consumed by the match. A filled target is
								// finished and the selection is cleared; otherwise the target
								// becomes the new selection.
								MatchRules.applyMatch(activeBall, result);
								getLine(activeBall.stage).destroyBall(activeBall);
								if(MatchRules.isFilled(result))
					            {
									finishBall(result);
									activeBall = null; 
					            }
								else
								{
									activeBall = result;
								}
							}
							else
							{
								activeBall = result;
								SoundManager.getInstance().play("bravelin/music/sound_bounce_wall.mp3");
							}
						}
						else
						{
							activeBall = result;
							SoundManager.getInstance().play("bravelin/music/sound_bounce_wall.mp3");
						}
					}
					else
					{
						// Tapping empty space clears the selection.
						activeBall = null;
					}

					if(!success)
					{
						scoreCounter.resetCombo();
					}
					break;
				}
			}
		}
		return true;
	}
	
	public LevelLine getLine(int index)
	{
		return lines.get(index);
	}
	
	/**
	 * Kind-1 units are counted, scored, queued for the mover and announced with 20017.
	 * recordColorBall runs before colorTimer is reset, so the colour bonus uses the time already
	 * elapsed. Other kinds score as specials, put dragging on hold through the binder and leave
	 * the line.
	 */
	private void finishBall(Unit m)
	{
		if(m.kind == 1)
		{
			finishToyNum++;
			scoreCounter.recordColorBall(m);
			pendingBalls.offer(m);
			EventCenter.dispatch(20017, m);
			
			if(m.index == lastColorToy)
	            colorTimer = levelInfo.targetColorTime + levelInfo.targetColorWaitTime;
			if(m.index == bossToyId)
		    	bossToyDone = true;
		}
		else
		{
			scoreCounter.recordSpecialBall(m);
			bindings.setFocusBall((SpecialUnit)m);
			getLine(m.stage).destroyBall(m);
		}
	}
	
	@Override
	public void update(float t)
	{
		super.update(t);
		// The whole frame is skipped unless isIdle holds, such as when the lines are full but
		// dragging has not yet been allowed, while paused, or after finishing.
		if(levelState.isIdle())
		{
			// The timer, match ticker, difficulty and target colour advance only after allowDrag,
			// while the lines still fill before that.
			if(levelState.started)
			{
				elapsed += t;
				ticker.update(t);
				generator.updateDifficulty(t);
				updateTargetColor(t);
			}
			
			// Skills update before the lines move and tick after, so skill code runs on both sides
			// of the movement.
			skills.updateSkills(t);
			updateLines(t);
			skills.tickSkills(t);
			updateDragger(t);
			levelState.checkLineFull();
			timeBombSound.update(t);
			levelState.checkResult(t);
			// Later frames skip this block while finished stays set, so the outcome event is sent
			// from here once.
			if(levelState.finished)
			{
				this.timeBombSound.stop();
				if(levelState.success)
				{
					EventCenter.dispatch(20018);
				}
				else
				{
					EventCenter.dispatch(20101);
				}
			}
		}
	}

	/**
	* 按座标找到点击的玩具或者道具
	*/
	private Unit findBallAt(float x, float y)
	{
		float distance;
		Unit result = null;
		float shortest = Float.MAX_VALUE;

		// Each line offers its nearest hit; across lines, the one closest by Euclidean distance
		// wins.
		for(int i = 0, len = lines.size(); i < len; i++)
		{
			LevelLine line = lines.get(i);
			Unit unit = line.findBallAt(x, y);

			if(unit != null)
			{
				distance = unit.position.distance(x, y);

				if(distance < shortest)
				{
					shortest = distance;
					result = unit;
				}
			}
		}

		return result;
	}
	
	/**
	************************* 1、更新关卡线路*********************
	*/
	private void updateLines(float t)
	{
		LevelLine line;
		for(int i = 0, len = lines.size(); i < len; i++)
		{
			line = lines.get(i);
			line.update(t);

			//限时模式
			if(levelInfo.levelMode == 62)
			{
				// Units past the track end are removed every frame in this mode.
				line.removeOverflow();
			}
		}
	}

	/**
	* 把待收集的重要玩具交给拖动器处理
	*/
	private void updateDragger(float t)
	{
		if(dragger.toy == null)
		{
			// A new toy is handed over only when the mover is idle or done; the queue head waits
			// until it is visible, which keeps the order.
			if((dragger.state == ToyMover.STATE_IDLE_LIMIT || dragger.state == ToyMover.STATE_DONE) && !pendingBalls.isEmpty())
			{
				Unit head = pendingBalls.getFirst();

				if(head.visible)
				{
					dragger.toy = head;
					pendingBalls.poll();
					dragger.state = ToyMover.STATE_IDLE_LIMIT;
				}
			}
		}
		else
		{
			// While held, the toy leaves its line; on return it is destroyed, recorded as
			// finished, and the mover is freed.
			if(dragger.state == ToyMover.STATE_HOLD)
			{
				getLine(dragger.toy.stage).removeBall(dragger.toy);
			}

			if(dragger.state == ToyMover.STATE_RETURN)
			{
				getLine(dragger.toy.stage).destroyBall(dragger.toy);
				finishedBalls.add(dragger.toy);
				dragger.toy = null;
			}
		}

		// The mover updates every frame, with or without a toy.
		dragger.update(t);
	}

	private void updateTargetColor(float p_time)
	{
		if(levelInfo.targetColorTime > 0)
		{
		    colorTimer += p_time;

		    // Example: with time 10 and wait 2, a new target is chosen once colorTimer passes 12.
		    // A result of 0 or less leaves the timer running, so the next frame retries.
		    if(colorTimer > levelInfo.targetColorTime + levelInfo.targetColorWaitTime)
			{
				lastColorToy = generator.nextLineToy();
				
				if(lastColorToy > 0)
	            	colorTimer = 0;
			}
		}
	}
}
