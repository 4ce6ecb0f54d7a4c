// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * ITouchArea, under its obfuscated name: a region of the scene registered for touches.
 */
public interface d {
	/** contains: whether the point, in scene coordinates, lies in the area. */
	boolean a(float pSceneX, float pSceneY);

	/** onAreaTouched, with the point in the area's own coordinates; true takes the touch. */
	boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	/** onAreaTouched under its real name: the scene calls this one; it hands on to the one above. */
	default boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return a((org.andengine.input.touch.a) pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
