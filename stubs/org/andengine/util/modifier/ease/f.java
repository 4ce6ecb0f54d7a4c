// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * EaseBounceOut, under its obfuscated name.
 */
public class f implements IEaseFunction {
	private static f sInstance;

	private f() {
	}

	/** getInstance */
	public static f a() {
		if (sInstance == null) {
			sInstance = new f();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if (t < 2 / 2.75f) {
			final float s = t - 1.5f / 2.75f;
			return 7.5625f * s * s + 0.75f;
		} else if (t < 2.5f / 2.75f) {
			final float s = t - 2.25f / 2.75f;
			return 7.5625f * s * s + 0.9375f;
		}
		final float s = t - 2.625f / 2.75f;
		return 7.5625f * s * s + 0.984375f;
	}
}
