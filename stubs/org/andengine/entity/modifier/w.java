// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * MoveModifier, under its obfuscated name: position from (fromX, fromY) to (toX, toY).
 */
public class w extends BaseEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public w(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final c pItem, final float pFraction) {
		((org.andengine.entity.a) pItem).b(mFromX + (mToX - mFromX) * pFraction, mFromY + (mToY - mFromY) * pFraction);
	}
}
