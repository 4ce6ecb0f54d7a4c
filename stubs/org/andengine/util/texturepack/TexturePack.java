// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.texturepack;

import java.util.Map;

/**
 * TexturePack: the regions of one atlas texture, by their source file names.
 */
public class TexturePack {
	private final Map<String, i> mRegions;

	/**
	 * Holds no texture or region library, unlike AndEngine's TexturePack.
	 */
	public TexturePack(final Map<String, i> pRegions) {
		mRegions = pRegions;
	}

	/** The regions, by source file name ("btn_close.png"), in the order of the file. */
	public Map<String, i> getRegions() {
		return mRegions;
	}
}
