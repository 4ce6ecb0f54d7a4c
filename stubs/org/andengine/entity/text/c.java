// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.text;

import org.andengine.util.n;

/**
 * TextOptions, under its obfuscated name: the alignment of the lines.
 */
public class c {
	private final n mHorizontalAlign;

	public c(final n pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}

	public n getHorizontalAlign() {
		return mHorizontalAlign;
	}
}
