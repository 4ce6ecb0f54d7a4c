// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * AlphaModifier, under its obfuscated name: alpha from one value to another.
 */
public class a extends BaseEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public a(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public a(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final c pItem, final float pFraction) {
		((org.andengine.entity.a) pItem).e(mFromAlpha + (mToAlpha - mFromAlpha) * pFraction);
	}
}
