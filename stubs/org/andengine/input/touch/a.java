// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.input.touch;

/**
 * TouchEvent, under its obfuscated name; {@link TouchEvent} holds it.
 */
public class a extends TouchEvent {
	public a(final int pAction, final float pX, final float pY, final int pPointerID) {
		super(pAction, pX, pY, pPointerID);
	}
}
