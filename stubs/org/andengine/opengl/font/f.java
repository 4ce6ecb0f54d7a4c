// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

/**
 * FontFactory, under its obfuscated name.
 */
public final class f {
	private static String sAssetBasePath = "";

	private f() {
	}

	/** setAssetBasePath: the folder that font asset paths are taken from. */
	public static void a(final String pAssetBasePath) {
		// Any path is kept, and nothing here reads it; AndEngine's FontFactory throws unless the
		// path ends in a slash or is empty.
		sAssetBasePath = pAssetBasePath;
	}

	/** create: a font of a typeface, size and ARGB colour, for a texture of the given size. */
	public static k a(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth,
			final int pTextureHeight, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGB) {
		return new Font(pSize);
	}
}
