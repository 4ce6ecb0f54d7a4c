// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a fixed duration: on its first update it calls {@link #onStart(c)}
 * and its listener's "started"; every update it hands the eased fraction done (0 to 1) to
 * {@link #onSetValue(c, float)}; when the duration is over it has set the final value and calls
 * its listener's "finished". Concrete entity modifiers (and the project's own) extend it.
 */
public abstract class BaseEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final q mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected BaseEntityModifier(final float pDuration, final q pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final c pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStart(pItem);
			if (mListener != null) {
				mListener.b(this, pItem);
			}
		}
		final float used;
		if (pSecondsElapsed >= mDuration - mSecondsElapsed) {
			used = mDuration - mSecondsElapsed;
			mSecondsElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		final float fraction;
		if (mSecondsElapsed >= mDuration) {
			fraction = 1;
		} else if (mEaseFunction == null) {
			fraction = mSecondsElapsed / mDuration;
		} else {
			fraction = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		}
		onSetValue(pItem, fraction);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.a(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void d() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	/** Called once, on the first update after a start or a reset. */
	protected void onStart(final c pItem) {
	}

	/** Sets the item's values for the fraction done, 0 to 1 (eased). */
	protected abstract void onSetValue(c pItem, float pFraction);
}
