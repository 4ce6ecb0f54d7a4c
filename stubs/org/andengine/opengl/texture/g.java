// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.texture;

/**
 * TextureOptions, under its obfuscated name.
 */
public class g {
	/** BILINEAR */
	public static final g b = new g();

	/**
	 * Holds no filter or wrap settings, unlike AndEngine's TextureOptions.
	 */
	private g() {
	}
}
