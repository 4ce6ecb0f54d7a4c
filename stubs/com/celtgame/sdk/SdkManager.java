// Stand-in for the billing and statistics SDK (com.celtgame.sdk), which no registry serves.
// Only the members that the game calls: lifecycle calls are logged, and init keeps the purchase
// listener that GameSdk reports to.
package com.celtgame.sdk;

import android.app.Activity;

import cn.bravelin.engine.utils.Logger;

/**
 * SDK lifecycle; holds the purchase listener registered by init.
 */
public class SdkManager {
	private static final SdkManager instance = new SdkManager();

	c listener;

	public static SdkManager getInstance() {
		return instance;
	}

	public void init(Activity activity, c listener) {
		this.listener = listener;
		Logger.log("SdkManager::init>>" + activity);
	}

	public void onResume(Activity activity) {
		Logger.log("SdkManager::onResume>>" + activity);
	}

	public void onPause(Activity activity) {
		Logger.log("SdkManager::onPause>>" + activity);
	}

	public void onExit() {
		listener = null;
		Logger.log("SdkManager::onExit");
	}
}
