/*
 * Keeps the context and text captured when the task was posted, so the Toast is built by whichever
 * thread runs it, with the short display length.
 */
package cn.bravelin.engine;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message; posted to the UI thread by EngineConfig.showToast.
 */
class ShowToastTask implements Runnable {
	private final Context context;
	private final String message;

	ShowToastTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
