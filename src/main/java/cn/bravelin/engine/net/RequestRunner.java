/*
 * Holds one request's url, JSON body and handler, so the worker thread started in
 * HttpRequester.send can call request with them.
 */
package cn.bravelin.engine.net;

import org.json.JSONObject;

/**
 * Sends one request on the worker thread started by HttpRequester.send.
 */
class RequestRunner implements Runnable {
	private final String url;
	private final JSONObject params;
	private final ResponseHandler handler;

	RequestRunner(String url, JSONObject params, ResponseHandler handler) {
		this.url = url;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpRequester.request(url, params, handler);
	}
}
