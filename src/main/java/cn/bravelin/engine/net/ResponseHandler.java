package cn.bravelin.engine.net;

import org.json.JSONObject;

/**
 * Receives the answer of a request sent through {@link HttpRequester}.
 */
public interface ResponseHandler {
	/**
	 * @param state 0 on success; negative when the request failed or its answer could not be
	 *            read; otherwise the HTTP status of an error answer
	 * @param obj the answer object (null unless it could be read)
	 */
	void ack(int state, JSONObject obj);
}
