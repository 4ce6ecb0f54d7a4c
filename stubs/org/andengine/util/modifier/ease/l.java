// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * EaseCubicOut, under its obfuscated name.
 */
public class l implements IEaseFunction {
	private static l sInstance;

	private l() {
	}

	/** getInstance */
	public static l a() {
		if (sInstance == null) {
			sInstance = new l();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		final float s = t - 1;
		return s * s * s + 1;
	}
}
