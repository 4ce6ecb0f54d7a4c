// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * EaseBackIn, under its obfuscated name.
 */
public class a implements IEaseFunction {
	private static a sInstance;

	private a() {
	}

	/** getInstance */
	public static a a() {
		if (sInstance == null) {
			sInstance = new a();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t * (2.70158f * t - 1.70158f);
	}
}
