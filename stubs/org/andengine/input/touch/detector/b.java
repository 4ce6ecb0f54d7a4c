// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.input.touch.detector;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * ClickDetector, under its obfuscated name: a down and an up of the same pointer, no more than the
 * given milliseconds apart, make a click.
 */
public class b {
	private final long mTriggerClickMaximumMilliseconds;
	private final c mClickDetectorListener;
	private int mPointerID = MotionEvent.INVALID_POINTER_ID;
	private long mDownTime;

	public b(final long pTriggerClickMaximumMilliseconds, final c pClickDetectorListener) {
		mTriggerClickMaximumMilliseconds = pTriggerClickMaximumMilliseconds;
		mClickDetectorListener = pClickDetectorListener;
	}

	/** onTouchEvent: true when the event was part of a press (or made a click). */
	public boolean b(final org.andengine.input.touch.a pTouchEvent) {
		switch (pTouchEvent.e()) {
			case MotionEvent.ACTION_DOWN:
				mPointerID = pTouchEvent.getPointerID();
				mDownTime = SystemClock.uptimeMillis();
				return true;
			case MotionEvent.ACTION_UP:
				if (mPointerID != pTouchEvent.getPointerID()) {
					return false;
				}
				mPointerID = MotionEvent.INVALID_POINTER_ID;
				if (SystemClock.uptimeMillis() - mDownTime <= mTriggerClickMaximumMilliseconds) {
					mClickDetectorListener.a(this, pTouchEvent.getPointerID(), pTouchEvent.b(), pTouchEvent.c());
					return true;
				}
				return false;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				mPointerID = MotionEvent.INVALID_POINTER_ID;
				return false;
			default:
				return false;
		}
	}
}
