// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

/**
 * ParallelEntityModifier, under its obfuscated name: runs its modifiers together and finishes with
 * the longest.
 */
public class z implements IEntityModifier {
	private final p[] mModifiers;
	private boolean mFinished;

	public z(final p... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final c pItem) {
		if (mFinished) {
			return 0;
		}
		float used = 0;
		boolean finished = true;
		for (final p modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
				finished &= modifier.isFinished();
			}
		}
		mFinished = finished;
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void d() {
		mFinished = false;
		for (final p modifier : mModifiers) {
			modifier.d();
		}
	}
}
