// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.scene;

/**
 * IOnSceneTouchListener, under its obfuscated name: hears the touches that no touch area took.
 */
public interface c {
	/** onSceneTouchEvent */
	boolean a(f pScene, org.andengine.input.touch.a pSceneTouchEvent);
}
