// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.entity.modifier;

/**
 * DelayModifier under its real name; {@link h} holds it.
 */
public class DelayModifier extends h {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	public DelayModifier(final float pDuration, final IEntityModifier.IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}
}
