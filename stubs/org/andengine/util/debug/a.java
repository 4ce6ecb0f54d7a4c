// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Debug, under its obfuscated name.
 */
public final class a {
	private a() {
	}

	/** e: logs an error. */
	public static void g(final String pMessage) {
		Log.e("AndEngine", pMessage);
	}
}
