/*
 * A float x,y pair whose arithmetic methods change the receiver and return it for chaining. To
 * keep the original, work on a copy first: a.copy().sub(b) leaves a unchanged.
 */
package cn.bravelin.engine.math;

/**
 * A mutable 2D vector; the operations change this vector and return it.
 */
public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 v) {
		this(v.x, v.y);
	}

	public Vector2 set(Vector2 v) {
		x = v.x;
		y = v.y;
		return this;
	}

	public Vector2 add(Vector2 v) {
		x += v.x;
		y += v.y;
		return this;
	}

	public Vector2 sub(Vector2 v) {
		x -= v.x;
		y -= v.y;
		return this;
	}

	public Vector2 subtract(Vector2 v) {
		return sub(v);
	}

	public Vector2 scale(float s) {
		x *= s;
		y *= s;
		return this;
	}

	/**
	 * Makes the length 1; a zero vector stays zero.
	 */
	public Vector2 normalize() {
		float len = length();
		if (len != 0) {
			// For example, (3,4) has length 5 and becomes (0.6,0.8).
			x /= len;
			y /= len;
		}
		return this;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public Vector2 copy() {
		return new Vector2(this);
	}

	public float distance(Vector2 v) {
		return distance(v.x, v.y);
	}

	public float distance(float px, float py) {
		// For example, the distance from (0,0) to (3,4) is 5.
		float dx = px - x, dy = py - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
