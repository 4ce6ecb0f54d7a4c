// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

/**
 * BaseGameActivity: in onCreate it asks {@link #a()} for the engine options, sets up the window,
 * creates the engine ({@link #a_3}) and sets a {@link RenderSurfaceView} as the content view. The
 * game pauses ({@link #e()}) in onPause and resumes ({@link #f()}) in onResume; the engine stops in
 * onDestroy.
 */
public abstract class BaseGameActivity extends Activity {
	/** The engine. */
	public Engine a_3;

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();

	/** onCreateEngineOptions */
	public abstract EngineOptions a();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = a();
		if (engineOptions.isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (engineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// Always sensor landscape here, whatever the options say, while AndEngine's
		// BaseGameActivity takes the orientation from the engine options.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		a_3 = new Engine(engineOptions);
		setContentView(new RenderSurfaceView(this, a_3));
	}

	@Override
	protected void onResume() {
		super.onResume();
		f();
	}

	@Override
	protected void onPause() {
		e();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only stops the engine, while AndEngine's BaseGameActivity also destroys the engine and
		// the game's resources here.
		a_3.stop();
		super.onDestroy();
	}

	/** onPauseGame: stops the engine's update loop. */
	public void e() {
		a_3.stop();
	}

	/** onResumeGame: starts the engine's update loop. */
	public void f() {
		a_3.start();
	}

	/** getVertexBufferObjectManager */
	public VertexBufferObjectManager p() {
		return mVertexBufferObjectManager;
	}

	/** getTextureManager */
	public TextureManager q() {
		return mTextureManager;
	}

	/** getFontManager */
	public FontManager r() {
		return mFontManager;
	}
}
