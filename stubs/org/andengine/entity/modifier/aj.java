// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * ScaleAtModifier, under its obfuscated name: a {@link ak} that first sets the scale centre.
 */
public class aj extends ak {
	private final float mScaleCenterX;
	private final float mScaleCenterY;

	public aj(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY) {
		this(pDuration, pFromScale, pToScale, pScaleCenterX, pScaleCenterY, null);
	}

	public aj(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pFromScale, pToScale, pEaseFunction);
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	protected void onStart(final c pItem) {
		((org.andengine.entity.a) pItem).e(mScaleCenterX, mScaleCenterY);
	}
}
