/*
 * Carries a finished request's state and answer object, so the main-thread Handler can later call
 * ResponseHandler.ack with them.
 */
package cn.bravelin.engine.net;

import org.json.JSONObject;

/**
 * Hands a request's answer to its handler; posted to the main thread by HttpRequester.
 */
class AckRunner implements Runnable {
	private final ResponseHandler handler;
	private final int state;
	private final JSONObject obj;

	AckRunner(ResponseHandler handler, int state, JSONObject obj) {
		this.handler = handler;
		this.state = state;
		this.obj = obj;
	}

	@Override
	public void run() {
		handler.ack(state, obj);
	}
}
