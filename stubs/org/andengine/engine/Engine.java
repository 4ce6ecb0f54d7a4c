// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.andengine.engine.camera.b;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.controller.h;

/**
 * Engine: updates the current scene at a fixed step on the main looper while it runs, and hands
 * touches to it. Under Robolectric's paused looper the frames run with
 * shadowOf(getMainLooper()).idleFor(...); a test injects a touch with {@link #onTouch}.
 */
public class Engine {
	/** The step of the update loop. */
	public static final long STEP_MILLISECONDS = 25;
	public static final float STEP_SECONDS = STEP_MILLISECONDS / 1000f;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			if (mRunning) {
				// A fixed 25 ms step on the main looper; AndEngine runs its own update thread with
				// measured elapsed time.
				mHandler.postDelayed(this, STEP_MILLISECONDS);
				onUpdate(STEP_SECONDS);
			}
		}
	};
	private boolean mRunning;
	private Scene mScene;
	private h mTouchController = new h();

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	/** setTouchController */
	public void a(final h pTouchController) {
		mTouchController = pTouchController;
	}

	/** setScene: the scene that is updated and touched from now on. */
	public void a(final Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	/** Starts the update loop (again); does nothing while it runs. */
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mUpdateRunnable, STEP_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mUpdateRunnable);
	}

	/** One frame: updates the current scene. */
	public void onUpdate(final float pSecondsElapsed) {
		// Only the scene is ticked; AndEngine's engine also runs its update handlers and the
		// camera update.
		if (mScene != null) {
			mScene.tick(pSecondsElapsed);
		}
	}

	/**
	 * A touch in scene coordinates, action 0 down, 1 up, 2 move, 3 cancel, 4 outside: the current
	 * scene hands it to its touch areas and then to its touch listener. True when it was taken.
	 */
	public boolean onTouch(final int pAction, final float pSceneX, final float pSceneY) {
		return mScene != null && mScene.onSceneTouchEvent(new org.andengine.input.touch.a(pAction, pSceneX, pSceneY, 0));
	}

	/** A touch on the view, in its pixels: scaled to the camera and handed on by the touch controller. */
	public boolean onTouchEvent(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		final b camera = mEngineOptions.getCamera();
		return mTouchController.onHandleMotionEvent(pMotionEvent, this, camera.getXMin(), camera.getYMin(),
				camera.getWidth() / pViewWidth, camera.getHeight() / pViewHeight);
	}
}
