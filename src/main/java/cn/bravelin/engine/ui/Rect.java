/*
 * A plain value box whose centre is computed once in the constructor, e.g. (10, 20, 100, 40) gives
 * (60, 40). Later changes to the public fields do not update centerX or centerY.
 */
package cn.bravelin.engine.ui;

/**
 * A box given by its left-top corner and its size, with its centre.
 */
public class Rect {
	public float left;
	public float top;
	public float width;
	public float height;
	public float centerX;
	public float centerY;

	public Rect(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.centerX = left + width * 0.5f;
		this.centerY = top + height * 0.5f;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}
}
