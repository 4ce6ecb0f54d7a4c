/*
 * Makes NumberModifier's protected constructor public, so callers can give text around the number
 * and a q listener.
 */
package cn.bravelin.engine.modifier;

import org.andengine.entity.modifier.q;

/**
 * NumberModifier whose text is prefix + number + suffix, and whose listener hears the start and
 * the finish.
 */
public class TextNumberModifier extends NumberModifier {
	public TextNumberModifier(float duration, int from, int to, String prefix, String suffix, q listener) {
		super(duration, from, to, prefix, suffix, listener);
	}
}
