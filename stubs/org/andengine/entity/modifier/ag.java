// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

/**
 * RotationAtModifier, under its obfuscated name: rotation in degrees from one value to another,
 * about the given rotation centre.
 */
public class ag extends BaseEntityModifier {
	private final float mFromRotation;
	private final float mToRotation;
	private final float mRotationCenterX;
	private final float mRotationCenterY;

	public ag(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX,
			final float pRotationCenterY) {
		super(pDuration, null, null);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onStart(final c pItem) {
		((org.andengine.entity.a) pItem).setRotationCenter(mRotationCenterX, mRotationCenterY);
	}

	@Override
	protected void onSetValue(final c pItem, final float pFraction) {
		((org.andengine.entity.a) pItem).h(mFromRotation + (mToRotation - mFromRotation) * pFraction);
	}
}
