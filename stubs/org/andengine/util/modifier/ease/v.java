// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * EaseQuadOut, under its obfuscated name.
 */
public class v implements IEaseFunction {
	private static v sInstance;

	private v() {
	}

	/** getInstance */
	public static v a() {
		if (sInstance == null) {
			sInstance = new v();
		}
		return sInstance;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return -t * (t - 2);
	}
}
