// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.input.touch.detector;

/**
 * IClickDetectorListener, under its obfuscated name.
 */
public interface c {
	/** onClick */
	void a(b pClickDetector, int pPointerID, float pSceneX, float pSceneY);
}
