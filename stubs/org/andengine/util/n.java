// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util;

/**
 * HorizontalAlign, under its obfuscated name.
 */
public enum n {
	LEFT, CENTER, RIGHT
}
