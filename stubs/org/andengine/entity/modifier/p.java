// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.IModifier;

/**
 * IEntityModifier, under its obfuscated name: a modifier of an entity.
 */
public interface p extends IModifier<c> {
}
