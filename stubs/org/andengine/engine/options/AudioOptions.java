// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine.options;

/**
 * AudioOptions: whether the game asks for sound and for music.
 */
public class AudioOptions {
	/**
	 * Nothing reads these; AndEngine's engine makes its sound and music managers from them.
	 */
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	/** setNeedsSound */
	public AudioOptions a(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	/** setNeedsMusic */
	public AudioOptions b(final boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}
}
