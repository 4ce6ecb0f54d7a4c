// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.scene;

/**
 * Scene, under its obfuscated name; {@link Scene} holds it. The game's scenes extend this one.
 */
public class f extends Scene {
}
