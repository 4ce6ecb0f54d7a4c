// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.ui.activity;

import android.os.Bundle;

import org.andengine.entity.scene.Scene;

/**
 * SimpleBaseGameActivity: after the engine is made, loads the resources ({@link #c()}), makes the
 * first scene ({@link #d()}), sets it on the engine and starts the update loop.
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	/** onCreateResources */
	protected abstract void c();

	/** onCreateScene */
	protected abstract Scene d();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Runs straight from onCreate, not after the GL surface is made as in AndEngine.
		c();
		a_3.a(d());
		a_3.start();
	}
}
