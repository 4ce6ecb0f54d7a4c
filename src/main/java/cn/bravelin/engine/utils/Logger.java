/*
 * Sends messages to android.util.Log at debug or info level, always under TAG.
 */
package cn.bravelin.engine.utils;

import android.util.Log;

/**
 * The engine's log: one tag for the whole game.
 */
public class Logger {
	public static final String TAG = "bravelin";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}
}
