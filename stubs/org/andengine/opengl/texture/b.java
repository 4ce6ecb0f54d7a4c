// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.texture;

/**
 * ITexture, under its obfuscated name: a texture image of the given asset path; it is never read,
 * as nothing is drawn.
 */
public class b {
	/**
	 * Ignores the path; AndEngine's textures load their image.
	 */
	public b(final String pPath) {
	}
}
