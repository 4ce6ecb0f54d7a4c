// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.i;

/**
 * IEntityModifierListener, under its obfuscated name.
 */
public interface q {
	/** onModifierFinished */
	void a(i<c> pModifier, c pItem);

	/** onModifierStarted */
	void b(i<c> pModifier, c pItem);
}
