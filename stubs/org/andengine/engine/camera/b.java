// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine.camera;

/**
 * Camera, under its obfuscated name: the part of the scene shown on the screen.
 */
public class b {
	/**
	 * Bounds are fixed here; AndEngine's Camera can be moved and resized.
	 */
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public b(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mX;
	}

	public float getYMin() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
