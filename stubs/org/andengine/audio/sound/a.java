// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.audio.sound;

/**
 * Sound, under its obfuscated name: a sound effect from an asset. No audio is played: it keeps its
 * playing, looping and released state. Once released, it may not be played, stopped or resumed.
 */
public class a {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private boolean mReleased;
	private float mRate = 1;

	a(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		assertNotReleased();
		// Only sets the flag; AndEngine's Sound plays it through a SoundPool.
		mPlaying = true;
	}

	/** stop */
	public void k() {
		assertNotReleased();
		mPlaying = false;
	}

	/** resume */
	public void l() {
		assertNotReleased();
		mPlaying = true;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	/** isReleased */
	public boolean a() {
		return mReleased;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	/** setRate: the playback speed, 1 normal. */
	public void c(final float pRate) {
		mRate = pRate;
	}

	private void assertNotReleased() {
		if (mReleased) {
			throw new IllegalStateException("Sound already released: " + mAssetPath);
		}
	}
}
