// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine.options;

/**
 * ScreenOrientation.
 */
public enum ScreenOrientation {
	/**
	 * The only value here; AndEngine has four.
	 */
	LANDSCAPE_SENSOR
}
