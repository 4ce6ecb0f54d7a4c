// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * ScaleModifier, under its obfuscated name: scale (both axes) from one value to another, about the
 * entity's scale centre.
 */
public class ak extends BaseEntityModifier {
	private final float mFromScale;
	private final float mToScale;

	public ak(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	protected ak(final float pDuration, final float pFromScale, final float pToScale, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final c pItem, final float pFraction) {
		((org.andengine.entity.a) pItem).n(mFromScale + (mToScale - mFromScale) * pFraction);
	}
}
