// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.color;

/**
 * ColorUtils, under its obfuscated name.
 */
public final class c {
	private c() {
	}

	/** convertARGBPackedIntToColor: 0xAARRGGBB to a Color. */
	public static a a(final int pARGB) {
		return new a(((pARGB >> 16) & 0xFF) / 255f, ((pARGB >> 8) & 0xFF) / 255f, (pARGB & 0xFF) / 255f, ((pARGB >> 24) & 0xFF) / 255f);
	}
}
