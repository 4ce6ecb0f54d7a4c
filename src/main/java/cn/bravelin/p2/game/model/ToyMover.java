/*
 * One moving marker driven by a state field that update advances. It travels from startPoint to
 * the toy, follows it, carries it to targetPoint, lets it fall there, then returns to startPoint.
 * MOVE_IN and WAIT never change state on their own, so other code must set HOLD or RETURN to move
 * on. All movement runs at 1000 per unit of deltaTime.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.engine.math.Vector2;

/**
 * A toy in movement.
 */
public class ToyMover {
	public static final int	STATE_IDLE_LIMIT	= 1;
	public static final int	STATE_MOVE_IN		= 2;
	public static final int	STATE_HOLD			= 3;
	public static final int	STATE_MOVE_OUT		= 4;
	public static final int	STATE_WAIT			= 5;
	public static final int	STATE_RETURN		= 6;
	public static final int	STATE_DONE			= 7;

	/**
	 * Static and shared by every instance; DONE returns to it, so changing it affects all movers.
	 */
	public static Vector2	startPoint			= new Vector2(480, 0);

	public Unit				toy;
	public Vector2			currentPoint;
	public Vector2			targetPoint			= new Vector2(0, 0);
	private Vector2			tempVec				= new Vector2();
	private float			moveSpeed			= 1000;
	private float			fallSpeed			= 50;

	public int				offsetX				= 0;
	public int				offsetY				= -70;

	public int				state				= STATE_IDLE_LIMIT;

	public ToyMover(Vector2 tp) {
		targetPoint = tp.copy();
		currentPoint = startPoint.copy();
	}

	/**
	 * After reset, update must not run in MOVE_OUT, WAIT or DONE until currentPoint is assigned
	 * again.
	 */
	public void reset() {
		toy = null;
		currentPoint = null;
	}

	/**
	 * Steps by speed × deltaTime and snaps onto the target once the step covers the gap. Snapping
	 * also avoids normalizing a zero-length vector. For example, speed 1000 and deltaTime 0.016
	 * give a step of 16, so a gap of 10 snaps and returns true.
	 */
	private boolean moveToward(Vector2 current, Vector2 target, float speed, float deltaTime) {
		tempVec.set(target);
		tempVec.sub(current);
		float dist = tempVec.length();
		float calc = speed * deltaTime;
		boolean done;

		if (calc >= Math.abs(dist)) {
			// done
			current.set(target);
			done = true;
		}
		else {
			tempVec.normalize();
			tempVec.scale(calc);
			current.add(tempVec);
			done = false;
		}

		return done;
	}

	public void update(float deltaTime) {
		switch (state) {
			case STATE_IDLE_LIMIT:
				if ((toy != null) && moveToward(currentPoint, toy.position, moveSpeed, deltaTime)) state = STATE_MOVE_IN;
				break;

			case STATE_MOVE_IN:
				if (toy != null) currentPoint.set(toy.position);
				break;

			case STATE_HOLD:
				// HOLD and RETURN each last exactly one update.
				state = STATE_MOVE_OUT;
				break;

			case STATE_MOVE_OUT:
				if (moveToward(currentPoint, targetPoint, moveSpeed, deltaTime)) state = STATE_WAIT;
				// Dragging the toy along keeps it on the marker while it is carried.
				if (toy != null) toy.position.set(currentPoint);
				break;

			case STATE_WAIT:
				currentPoint.set(targetPoint);
				// Lowers y by 50 per unit of deltaTime.
				if (toy != null) toy.position.y -= fallSpeed * deltaTime;
				break;

			case STATE_RETURN:
				state = STATE_DONE;
				break;

			case STATE_DONE:
				if (moveToward(currentPoint, startPoint, moveSpeed, deltaTime)) state = STATE_IDLE_LIMIT;
				break;
		}
	}
}
