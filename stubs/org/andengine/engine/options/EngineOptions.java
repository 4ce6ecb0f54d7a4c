// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine.options;

import org.andengine.engine.camera.b;
import org.andengine.engine.options.resolutionpolicy.e;

/**
 * EngineOptions: what the game activity asks of the engine and of its window.
 */
public class EngineOptions {
	private final boolean mFullscreen;
	private final e mResolutionPolicy;
	private final b mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private WakeLockOptions mWakeLockOptions;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final e pResolutionPolicy,
			final b pCamera) {
		// pScreenOrientation is ignored here; AndEngine's EngineOptions keeps it for
		// getScreenOrientation.
		mFullscreen = pFullscreen;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	/** setWakeLockOptions */
	public EngineOptions a(final WakeLockOptions pWakeLockOptions) {
		mWakeLockOptions = pWakeLockOptions;
		return this;
	}

	/** getAudioOptions */
	public AudioOptions d() {
		return mAudioOptions;
	}

	public boolean isFullscreen() {
		return mFullscreen;
	}

	public e getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public b getCamera() {
		return mCamera;
	}

	public WakeLockOptions getWakeLockOptions() {
		return mWakeLockOptions;
	}
}
