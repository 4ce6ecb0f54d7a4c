// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.texture;

/**
 * TextureManager: handed to the fonts; holds nothing, as no texture is uploaded.
 */
public class TextureManager {
}
