// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

/**
 * DelayModifier, under its obfuscated name: changes nothing; with a listener it serves as a timer.
 */
public class h extends BaseEntityModifier {
	public h(final float pDuration) {
		this(pDuration, null);
	}

	public h(final float pDuration, final q pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onSetValue(final c pItem, final float pFraction) {
	}
}
