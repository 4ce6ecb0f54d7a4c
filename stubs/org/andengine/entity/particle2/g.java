// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.particle2;

/**
 * The particle system's switch of the engine build: whether particle effects are shown.
 */
public final class g {
	/** effects on */
	public static boolean k = true;

	private g() {
	}
}
