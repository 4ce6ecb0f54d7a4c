// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.texturepack;

import java.util.Map;

/**
 * TexturePack: one atlas texture and its regions, by their source file names.
 */
public class TexturePack {
	private final org.andengine.opengl.texture.b mTexture;
	private final Map<String, i> mRegions;

	public TexturePack(final org.andengine.opengl.texture.b pTexture, final Map<String, i> pRegions) {
		mTexture = pTexture;
		mRegions = pRegions;
	}

	public org.andengine.opengl.texture.b getTexture() {
		return mTexture;
	}

	/** The regions, by source file name ("btn_close.png"), in the order of the file. */
	public Map<String, i> getRegions() {
		return mRegions;
	}
}
