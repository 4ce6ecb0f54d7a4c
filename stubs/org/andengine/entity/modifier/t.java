// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

import org.andengine.entity.c;

/**
 * LoopEntityModifier, under its obfuscated name: runs its modifier again and again, for ever.
 */
public class t implements IEntityModifier {
	private final p mModifier;

	public t(final p pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final c pItem) {
		float used = 0;
		while (true) {
			final float step = mModifier.onUpdate(Math.max(0, pSecondsElapsed - used), pItem);
			used += step;
			if (!mModifier.isFinished()) {
				break;
			}
			mModifier.d();
			// a round that takes no time would loop without end within one frame
			if (step == 0 || used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void d() {
		mModifier.d();
	}
}
