// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.modifier;

/**
 * IModifier under its real name.
 */
public interface IModifier<T> extends i<T> {
}
