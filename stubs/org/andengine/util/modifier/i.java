// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier;

/**
 * IModifier, under its obfuscated name: changes an item's values as time passes. The owner calls
 * {@link #onUpdate(float, Object)} every frame until {@link #isFinished()}.
 */
public interface i<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** reset: back to the start, so that it can run again. */
	void d();
}
