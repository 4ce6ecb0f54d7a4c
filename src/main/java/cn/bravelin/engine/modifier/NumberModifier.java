/*
 * An engine modifier that rewrites a UiText's text on every update with a whole number between
 * from and to, placed between prefix and suffix. The public constructor uses empty text and no
 * listener.
 */
package cn.bravelin.engine.modifier;

import org.andengine.entity.modifier.BaseEntityModifier;
import org.andengine.entity.modifier.q;

import cn.bravelin.engine.ui.UiText;

/**
 * Counts a UiText up (or down) from one whole number to another over the duration.
 */
public class NumberModifier extends BaseEntityModifier {
	private final int from;
	private final int to;
	private final String prefix;
	private final String suffix;

	public NumberModifier(float duration, int from, int to) {
		this(duration, from, to, "", "", null);
	}

	protected NumberModifier(float duration, int from, int to, String prefix, String suffix, q listener) {
		super(duration, listener, null);
		this.from = from;
		this.to = to;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	/**
	 * The int cast truncates toward zero. Counting 0 to 10, fraction 0.55 shows 5; counting 10 to
	 * 0, it gives 4.5 and shows 4.
	 */
	@Override
	protected void onSetValue(org.andengine.entity.c item, float fraction) {
		((UiText) item).setText(prefix + (int) (from + (to - from) * fraction) + suffix);
	}
}
