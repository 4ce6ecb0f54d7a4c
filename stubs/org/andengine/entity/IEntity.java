// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity;

/**
 * IEntity under its real name; the obfuscated {@link c} carries the rest.
 */
public interface IEntity extends c {
	float getX();

	float getY();
}
