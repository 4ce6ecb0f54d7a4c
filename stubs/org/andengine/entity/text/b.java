// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.k;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Text, under its obfuscated name: a string in a font. Its width is that of its widest line and its
 * height the font's line height times the number of lines, both measured with the font.
 */
public class b extends RectangularShape {
	private final k mFont;
	private CharSequence mText;

	public b(final float pX, final float pY, final k pFont, final CharSequence pText, final int pCharactersMaximum,
			final c pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		setText(pText);
	}

	/**
	 * pCharactersMaximum is never checked here, while AndEngine's Text throws an
	 * OutOfCharactersException for longer text.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
		final String[] lines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, mFont.measureText(line));
		}
		setSize(width, lines.length * mFont.getLineHeight());
	}

	public CharSequence getText() {
		return mText;
	}
}
