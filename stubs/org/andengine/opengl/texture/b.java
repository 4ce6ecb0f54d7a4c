// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.texture;

/**
 * ITexture, under its obfuscated name: a texture image, known by its asset path; its pixels are
 * never decoded, as nothing is drawn.
 */
public class b {
	private final String mPath;

	public b(final String pPath) {
		mPath = pPath;
	}

	public String getPath() {
		return mPath;
	}
}
