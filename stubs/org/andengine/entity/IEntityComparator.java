// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity;

import java.util.Comparator;

/**
 * IEntityComparator under its real name: orders entities for {@link a#sortChildren(IEntityComparator)}.
 */
public interface IEntityComparator extends Comparator<IEntity> {
}
