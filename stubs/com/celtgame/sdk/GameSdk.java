// Stand-in for the billing and statistics SDK (com.celtgame.sdk), which no registry serves.
// Billing answers unpaid: every purchase reports a failure code to the listener that
// SdkManager.init registered. Only a test's own call to payNextPurchase() makes the next purchase
// succeed. Statistics calls are logged, nothing more.
package com.celtgame.sdk;

import android.os.Handler;
import android.os.Looper;

import cn.bravelin.engine.utils.Logger;

import org.json.JSONObject;

/**
 * Billing and statistics entry of the SDK.
 */
public class GameSdk {
	/** Result code of a paid purchase. */
	private static final int RESULT_PAID = 0;
	/** Result code of a purchase that was not paid. */
	private static final int RESULT_UNPAID = 1;

	private static final GameSdk instance = new GameSdk();
	private static volatile boolean payNext = false;

	public static GameSdk getInstance() {
		return instance;
	}

	/**
	 * For tests only: the next purchase reports RESULT_PAID instead of RESULT_UNPAID.
	 */
	public static void payNextPurchase() {
		payNext = true;
	}

	/**
	 * Reports the result to the registered listener on the main thread.
	 */
	public void startPurchase(int productId, int flag) {
		final int result = payNext ? RESULT_PAID : RESULT_UNPAID;
		payNext = false;
		Logger.log("GameSdk::startPurchase>>" + productId + "/" + flag + "/" + result);

		final c listener = SdkManager.getInstance().listener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(() -> listener.a(result));
		}
	}

	/** Every product is offered. */
	public boolean isProductEnabled(int productId) {
		return true;
	}

	public void onCountEvent(String event) {
		Logger.log("GameSdk::onCountEvent>>" + event);
	}

	public void onBuy(String item, int count, int price) {
		Logger.log("GameSdk::onBuy>>" + item + "/" + count + "/" + price);
	}

	public void startLevel(String level) {
		Logger.log("GameSdk::startLevel>>" + level);
	}

	public void finishLevel(String level) {
		Logger.log("GameSdk::finishLevel>>" + level);
	}

	public void failLevel(String level, String reason) {
		Logger.log("GameSdk::failLevel>>" + level + "/" + reason);
	}

	public void onPlayerInfo(String key, JSONObject info) {
		Logger.log("GameSdk::onPlayerInfo>>" + key + "/" + info);
	}
}
