/*
 * Interpolates linearly between the two values and passes the result to ProgressBar.setProgress on
 * every update.
 */
package cn.bravelin.engine.modifier;

import org.andengine.entity.modifier.BaseEntityModifier;

import cn.bravelin.engine.ui.ProgressBar;

/**
 * Moves a ProgressBar's value from one fraction to another over the duration.
 */
public class ValueModifier extends BaseEntityModifier {
	private final float from;
	private final float to;

	public ValueModifier(float duration, float from, float to) {
		super(duration, null, null);
		this.from = from;
		this.to = to;
	}

	/**
	 * For example, going from 0.2 to 1, fraction 0.5 sets 0.6. The target must be a ProgressBar or
	 * the cast throws.
	 */
	@Override
	protected void onSetValue(org.andengine.entity.c item, float fraction) {
		((ProgressBar) item).setProgress(from + (to - from) * fraction);
	}
}
