// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.font;

/**
 * FontManager: handed to the font factory; holds nothing, as no font is uploaded.
 */
public class FontManager {
}
