// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.font;

/**
 * Font: a typeface at a size and colour, made by {@link f}; only its size counts here. With no glyphs drawn, a line is measured
 * as half the size for each narrow character and the whole size for each wide (CJK, full-width)
 * one, and a line is the size high.
 */
public class Font implements k {
	private final float mSize;

	Font(final float pSize) {
		mSize = pSize;
	}

	/**
	 * Loading does nothing in this stub, where AndEngine's Font loads its texture.
	 */
	@Override
	public void i() {
	}

	@Override
	public float getLineHeight() {
		return mSize;
	}

	@Override
	public float measureText(final String pText) {
		float width = 0;
		for (int n = 0; n < pText.length(); n++) {
			width += pText.charAt(n) >= 0x2E80 ? mSize : mSize * 0.5f;
		}
		return width;
	}
}
