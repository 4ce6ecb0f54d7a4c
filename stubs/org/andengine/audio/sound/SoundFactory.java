// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * SoundFactory: makes a {@link a} from an asset, which must exist.
 */
public final class SoundFactory {
	private SoundFactory() {
	}

	public static a createSoundFromAsset(final Context pContext, final String pAssetPath) throws IOException {
		// Opens the asset only to check it; AndEngine loads it into a SoundPool.
		pContext.getAssets().open(pAssetPath).close();
		return new a(pAssetPath);
	}
}
