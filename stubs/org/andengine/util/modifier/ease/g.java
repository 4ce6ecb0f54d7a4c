// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * EaseCircularIn, under its obfuscated name.
 */
public class g implements IEaseFunction {
	private static g sInstance;

	private g() {
	}

	/** getInstance */
	public static g a() {
		if (sInstance == null) {
			sInstance = new g();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return (float) -(Math.sqrt(1 - t * t) - 1);
	}
}
