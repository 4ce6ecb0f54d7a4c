// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * MoveXModifier, under its obfuscated name.
 */
public class x extends BaseEntityModifier {
	private final float mFromX;
	private final float mToX;

	public x(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetValue(final c pItem, final float pFraction) {
		((org.andengine.entity.a) pItem).f(mFromX + (mToX - mFromX) * pFraction);
	}
}
