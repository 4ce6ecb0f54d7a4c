// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.vbo;

/**
 * VertexBufferObjectManager: handed to every shape; holds nothing, as nothing is drawn.
 */
public class VertexBufferObjectManager {
}
