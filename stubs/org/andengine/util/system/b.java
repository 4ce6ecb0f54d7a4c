// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.util.system;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * SystemUtils, under its obfuscated name.
 */
public final class b {
	private b() {
	}

	/** getPackageVersionName: the versionName of the context's own package. */
	public static String c(final Context pContext) {
		try {
			return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
