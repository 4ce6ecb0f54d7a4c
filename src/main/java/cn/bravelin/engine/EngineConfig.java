/*
 * Holds process-wide game state in one lazily created instance: the activity, a handler for
 * posting to the UI thread, the screen and design sizes, and the current scene. setActivity also
 * copies the activity into AssetStore's static handles. AssetLoader and SoundManager read
 * AssetStore.context, so setActivity must run before they do. showToast wraps the text in a
 * ShowToastTask and posts it through the handler, and release clears any pending posts and the
 * references.
 */
package cn.bravelin.engine;

import android.content.Context;
import android.os.Handler;

import org.andengine.ui.activity.BaseGameActivity;

import cn.bravelin.engine.asset.AssetStore;

/**
 * The game's globals: the activity and its UI-thread handler, screen and design sizes, and the
 * current scene.
 */
public class EngineConfig {
	/** On: the game ships with its SDK, so purchases go through it. */
	public static final boolean sdkEnabled = true;
	/** The game server's base URL. */
	public static String defaultServerUrl = "http://127.0.0.1:8090";

	private static EngineConfig instance;

	private BaseGameActivity activity;
	private Handler handler;
	private org.andengine.entity.scene.f scene;
	private int width;
	private int height;
	private int designWidth;
	private int designHeight;

	public static synchronized EngineConfig getInstance() {
		if (instance == null) {
			instance = new EngineConfig();
		}
		return instance;
	}

	/**
	 * Also sets AssetStore's activity handles, which every reader of them uses.
	 */
	public void setActivity(BaseGameActivity activity) {
		this.activity = activity;
		AssetStore.activity = activity;
		AssetStore.engine = activity;
		AssetStore.game = activity;
		AssetStore.context = activity;
		AssetStore.version = activity;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Context getContext() {
		return activity;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setDesignWidth(int designWidth) {
		this.designWidth = designWidth;
	}

	public void setDesignHeight(int designHeight) {
		this.designHeight = designHeight;
	}

	public void setCurrentScene(org.andengine.entity.scene.f scene) {
		this.scene = scene;
	}

	public org.andengine.entity.scene.f getScene() {
		return scene;
	}

	/**
	 * Shows a short message; callable from any thread, since it posts to the UI thread.
	 */
	public void showToast(final String message) {
		// Needs setHandler to have been called, and release not called since. The toast is built
		// later on the handler's thread, using the activity captured here.
		handler.post(new ShowToastTask(activity, message));
	}

	public void showMessage(String message) {
		showToast(message);
	}

	/**
	 * Drops the activity, the scene and any message not yet shown.
	 */
	public void release() {
		if (handler != null) {
			// Passing null removes every pending post, so a toast queued before release is never
			// shown with the dropped activity.
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		activity = null;
		scene = null;
	}
}
