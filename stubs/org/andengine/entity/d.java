// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity;

import java.util.Comparator;

/**
 * IEntityComparator, under its obfuscated name: a raw comparator of entities, as the game's
 * implementations declare compare(Object, Object).
 */
@SuppressWarnings("rawtypes")
public interface d extends Comparator {
}
