/*
 * Moves a chain of units along one level path. Each update picks a speed, then moves in slices of
 * at most one unit spacing (80). Going forward, it spawns units from the pool and pushes them
 * ahead; in reverse, it pulls them back and returns units that leave the track to the pool. Index
 * 0 is the front unit with the largest distance, and new units are appended at the tail. Each
 * unit's distance along the path is mapped to a screen position through the path's segments.
 * LevelModel drives update every frame and queries the line for hits, end checks and removals.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.LevelPath;
import cn.bravelin.p2.game.obj.PathSegment;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.model.vo.OInfoLevelLine;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class LevelLine
{
	
	private ToyPicker ballPool;
	
	public List<Unit> balls;	//玩具
	public OInfoLevelLine levelLine;	//关卡线路信息
	public LevelPath lineTrack;	//关卡线路
	
	public int direction = 1;	//移动方向，1前,-1后
	public float speed;	//移动速度
	public float speedScale = 1f;	//速度缩放系数
	public float baseSpeed;
	public boolean started;
	public boolean capped;
	
	public int index;	//索引 
	private PowerStats powerStats;
	
	
	public LevelLine(int idx)
	{
		index = idx;
		ballPool = new ToyPicker();
		balls = new ArrayList<Unit>();
	}
	
	public void release()
	{
		powerStats = null;
		levelLine = null;
		
		balls.clear();
		balls = null;
		lineTrack = null;
		ballPool.release();
		ballPool = null;
	}
	
	public void init(OInfoLevelLine info, LevelGenerator generator, PowerStats stats)
	{
		lineTrack = new LevelPath(info);	//初始化路径座标点
		levelLine = info;	//关卡数据
		ballPool.init(this, generator);	//珠子池
		powerStats = stats;
		// The configured minimum is scaled by 0.001 to give the starting base speed; update scales
		// max and delta the same way.
		baseSpeed = levelLine.speed.min * 0.001f;
	}
	
	/**
	 * Until the line holds 8 units it fills at a fixed 700, then switches to baseSpeed and marks
	 * itself started. In reverse it runs at five times baseSpeed. Forward, baseSpeed grows by
	 * delta times t up to max unless capped, and fewer than 4 units quadruples it.
	 */
	public void update(float t)
	{
		if(started == false)
		{
			if(balls.size() < 8)
			{
				speed = 700;
			}
			else
			{
				speed = baseSpeed;
				started = true;
			}
		}
		else if(direction < 0)
		{
			speed = baseSpeed*5;
		}
		else
		{
			if(capped == false)
			{
				baseSpeed += levelLine.speed.delta*0.001f*t;
				baseSpeed = Math.min(baseSpeed, levelLine.speed.max*0.001f);
			}
			
			if(balls.size() < 4)
			{
				speed = baseSpeed*4;
			}
			else
			{
				// A capped line with at least 4 units stands still; otherwise the power speed
				// bonus scales baseSpeed, and a bonus of 0 leaves it unchanged.
				if(capped)
					speed = 0;
				else
					speed = baseSpeed*(100 + powerStats.getSpeedBonus())/100f;
			}
		}
		
		speed *= speedScale;
		// A speed of zero gives tMove 0, so the slicing loop, which divides by speed, never runs.
		float tMove = Math.abs(speed)*t;

		//slice为时间间隔，每次最多移动一个玩具间距(80)
		while(tMove > 0)
		{
			// Example: speed 700 and t 0.3 give tMove 210, so three slices of 80/700, 80/700 and
			// 50/700; a unit thus moves at most one spacing between spawn checks.
			float slice = tMove > 80f? 80f/speed : tMove/speed;
			
			tMove -= 80f;
			
			if(direction > 0)
			{
				spawnBall(slice);
				advanceBalls(slice);
			}
			else
			{
				retreatBalls(slice);
			}
		}
	}
	
	/**
	 * A unit is taken only when the line is empty or the tail unit has moved at least 80 along the
	 * path, and never while capped with 4 or more units. A unit already visible announces itself
	 * with event 20001; a hidden one is just made visible.
	 */
	private void spawnBall(float t)
	{
		boolean canSpawn = true;

		if(balls.size() > 0)
		{
			Unit m = balls.get(balls.size() - 1);
			canSpawn = m.distance >= 80f;
		}
		
		canSpawn = capped && balls.size() >= 4? false : canSpawn;

		if(canSpawn)
		{
			Unit m = ballPool.pick();
			m.stage = index;
			updateBallPosition(m);
			
			if(m.visible)
				EventCenter.dispatch(20001, m);
			else
				m.visible = true;
			
			balls.add(m);
		}
	}
	
	/**
	 * Walks from the tail forward: the tail moves by speed*t and each unit ahead is placed exactly
	 * 80 beyond the one behind it, so the tail pushes the touching group. The walk stops at the
	 * first gap wider than 80, leaving separated groups in place, and also at a unit past the
	 * track end.
	 */
	private void advanceBalls(float t)
	{
		//从后往前
		for(int i = balls.size() - 1; i >= 0; i--)
		{
			Unit m = balls.get(i);

			if(m.distance < 0)
				m.distance = 0;
			
			PathSegment seg = findSegment(m.distance);
			
			if(seg == null)
			{
				break;
			}

			if(i == balls.size() - 1)
			{
				m.distance += speed*t;
			}
			else
			{
				m.distance = balls.get(i + 1).distance + 80f;
			}

			updateBallPosition(m);

			if(i <= 0)
			{
				continue;
			}

			Unit ahead = balls.get(i - 1);

			if(ahead.distance - m.distance > 80f)
			{
				break;
			}
		}
	}
	
	/**
	 * Walks from the front backward: the front unit moves back by speed*t and each following unit
	 * sits 80 behind its predecessor, stopping at a gap wider than 80. The first unit with no
	 * segment is pooled, removed, hidden and unpaused, and the pass ends there.
	 */
	private void retreatBalls(float p_time)
	{
		for(int i = 0; i < balls.size(); i++)
		{
			Unit toy = balls.get(i);
			
			PathSegment goalPathSegment = findSegment(toy.distance);
			if(goalPathSegment == null)
			{
				//退出线路的玩具放回珠子池
				ballPool.push(toy);
				removeBall(toy);
				
				toy.visible = false;
				toy.paused = false;
				
				i--;
				break;
			}
				
			if(i == 0)
				toy.distance -= speed * p_time;
			else
			{
				Unit pre = balls.get(i - 1);
				toy.distance = pre.distance - 80f;
			}
			
			updateBallPosition(toy);

			if(i < balls.size() - 1)
			{
				Unit next = balls.get(i+1);
				if(toy.distance - next.distance > 80f)
					break;
			}	
		}
	}
	//移除超出线路终点的玩具
	public void removeOverflow()
	{
		// Iterating from the back means destroying a unit never shifts an index not yet visited.
		for(int i = balls.size() - 1; i >= 0; i--)
		{
			Unit toy = balls.get(i);
			
			if(toy.distance > lineTrack.totalLength)
				destroyBall(toy);
		}
	}
	
	//_____________座标系系列计算____________________________
	public float frontPosition()
	{
		// An empty line counts as position 0.
		return balls.size() > 0? balls.get(0).distance : 0;
	}
	
	public boolean reachedEnd()
	{
		return frontPosition() >= lineTrack.totalLength;
	}

	public boolean nearEnd()
	{
		// True once the front unit is within 200 units of the end.
		return frontPosition() >= lineTrack.totalLength - 200;	
	}

	public void removeBall(Unit toy)
	{
		if(balls.contains(toy))
			balls.remove(toy);
	}
	
	public void destroyBall(Unit toy)
	{
		removeBall(toy);
		EventCenter.dispatch(20002, toy);
	}
	
	//_____________座标系系列计算结束____________________________
	
	/**
	* 按距离找到所在的线路分段
	*/
	public PathSegment findSegment(float distance)
	{
		if(distance > lineTrack.totalLength)
			return null;

		PathSegment segment;
		
		// Linear scan; a distance on a shared boundary goes to the earlier segment, and one inside
		// no segment, such as a negative distance, yields null.
		for(int i = 0, len = lineTrack.segments.length; i < len; i++)
		{
			segment = lineTrack.segments[i];

			if(segment.startDistance <= distance && distance <= segment.endDistance)
			{
				return segment;
			}
		}
		return null;
	}
	
	/**
	 * Writes into the unit's own position vector: start plus the unit direction of (end - start)
	 * times |offset|. For example, offset 30 on a segment from (0,0) to (100,0) gives (30,0).
	 * Units off the track keep their old position.
	 */
	public void updateBallPosition(Unit toy)
	{
		PathSegment segment = findSegment(toy.distance);

		if(segment != null)
		{
			float offset = toy.distance - segment.startDistance;

			Vector2 position = toy.position;
			position.set(segment.end);
			position.subtract(segment.start);
			position.normalize();

			position.scale(Math.abs(offset));
			position.add(segment.start);
		}
	}

	/**
	 * Considers only units not yet filled whose centre lies within their hit box's width and
	 * height of the point, and keeps the closest by squared distance; returns null when none
	 * qualify.
	 */
	public Unit findBallAt(float x, float y)
	{
		Unit result = null;
		float shortest = Float.MAX_VALUE;
		int num = balls.size();
		
		for(int i = 0; i < num; i++)
		{
			Unit m = balls.get(i);

			if(!MatchRules.isFilled(m))
			{
				float dx = m.position.x - x;
				float dy = m.position.y - y;
				
				if(Math.abs(dx) < m.hitBox.width && Math.abs(dy) < m.hitBox.height)
				{
					float d = dx * dx + dy * dy;

					if(d < shortest)
					{
						result = m;
						shortest = d;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the first key point of the given type in the line data, or null.
	 */
	public OKeyPoint findKeyPoint(int type)
	{
		OKeyPoint result = null;
		ArrayList<OKeyPoint> keyPoints = levelLine.keyPoints;
		
		for(int i = 0, len = keyPoints.size(); i < len; i++)
		{
			OKeyPoint kp = keyPoints.get(i);
			if(kp.type == type)
			{
				result = kp;
				break;
			}
		}

		return result;
	}
	
}
