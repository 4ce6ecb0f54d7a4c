// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.input.touch;

/**
 * TouchEvent: one touch in scene coordinates. Actions: 0 down, 1 up, 2 move, 3 cancel, 4 outside
 * (the codes of android.view.MotionEvent). The engine creates them as {@link a}.
 */
public class TouchEvent {
	private final int mAction;
	private final float mX;
	private final float mY;
	private final int mPointerID;

	protected TouchEvent(final int pAction, final float pX, final float pY, final int pPointerID) {
		mAction = pAction;
		mX = pX;
		mY = pY;
		mPointerID = pPointerID;
	}

	/** getAction */
	public int e() {
		return mAction;
	}

	/** getX */
	public float b() {
		return mX;
	}

	/** getY */
	public float c() {
		return mY;
	}

	public int getPointerID() {
		return mPointerID;
	}
}
