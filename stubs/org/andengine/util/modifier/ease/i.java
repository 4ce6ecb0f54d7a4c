// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * EaseCircularOut, under its obfuscated name.
 */
public class i implements IEaseFunction {
	private static i sInstance;

	private i() {
	}

	/** getInstance */
	public static i a() {
		if (sInstance == null) {
			sInstance = new i();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return (float) Math.sqrt(1 - (t - 1) * (t - 1));
	}
}
