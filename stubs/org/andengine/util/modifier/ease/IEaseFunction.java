// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier.ease;

/**
 * IEaseFunction: maps the time elapsed in a modifier to the fraction of its change done.
 */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
