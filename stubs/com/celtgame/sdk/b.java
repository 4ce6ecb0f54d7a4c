// Stand-in for the billing and statistics SDK (com.celtgame.sdk), which no registry serves.
// The statistics entry: its count event is GameSdk.onCountEvent.
package com.celtgame.sdk;

/**
 * Statistics entry; c(event) counts an event.
 */
public class b {
	private static final b instance = new b();

	public static b a() {
		return instance;
	}

	public void c(String event) {
		GameSdk.getInstance().onCountEvent(event);
	}
}
