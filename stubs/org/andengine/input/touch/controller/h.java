// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.andengine.engine.Engine;

/**
 * SingleTouchController, under its obfuscated name: passes on down, up, move, cancel and outside
 * at the first pointer's point, and drops further pointers going down and up.
 */
public class h {
	/** Hands the event on to the engine with its point scaled into the scene. */
	public boolean onHandleMotionEvent(final MotionEvent pMotionEvent, final Engine pEngine, final float pSceneXMin,
			final float pSceneYMin, final float pScaleX, final float pScaleY) {
		final int action = pMotionEvent.getActionMasked();
		if (action > MotionEvent.ACTION_OUTSIDE) {
			return false;
		}
		return pEngine.onTouch(action, pSceneXMin + pMotionEvent.getX(0) * pScaleX, pSceneYMin + pMotionEvent.getY(0) * pScaleY);
	}
}
