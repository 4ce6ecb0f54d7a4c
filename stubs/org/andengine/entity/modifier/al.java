// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

/**
 * SequenceEntityModifier, under its obfuscated name: runs its modifiers one after another, handing
 * the time left over by one to the next. Its listener hears "started" before the first and
 * "finished" after the last.
 */
public class al implements IEntityModifier {
	private final q mListener;
	private final p[] mModifiers;
	private int mCurrent;
	private boolean mStarted;
	private boolean mFinished;

	public al(final p... pModifiers) {
		this(null, pModifiers);
	}

	public al(final q pListener, final p... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final c pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.b(this, pItem);
			}
		}
		float used = 0;
		while (mCurrent < mModifiers.length) {
			final p modifier = mModifiers[mCurrent];
			used += modifier.onUpdate(Math.max(0, pSecondsElapsed - used), pItem);
			if (!modifier.isFinished()) {
				break;
			}
			mCurrent++;
		}
		if (mCurrent == mModifiers.length) {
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
		mCurrent = 0;
		mStarted = false;
		mFinished = false;
		for (final p modifier : mModifiers) {
			modifier.d();
		}
	}
}
