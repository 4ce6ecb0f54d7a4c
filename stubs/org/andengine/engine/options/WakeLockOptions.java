// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine.options;

/**
 * WakeLockOptions.
 */
public enum WakeLockOptions {
	/**
	 * The only value here; AndEngine has more.
	 */
	SCREEN_ON
}
