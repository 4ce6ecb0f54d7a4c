// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.font;

/**
 * IFont, under its obfuscated name: measures the strings of a {@link org.andengine.entity.text.b}.
 */
public interface k {
	/** load */
	void i();

	float getLineHeight();

	/** The advance of a line of text (no line breaks in it). */
	float measureText(String pText);
}
