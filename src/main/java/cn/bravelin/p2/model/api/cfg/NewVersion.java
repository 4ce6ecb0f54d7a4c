/*
 * Sends the config check as soon as it is built, since the constructor ends with req(); the fields
 * are set before that because the answer handlers read them. Success and failure both end in one
 * onConfigFetched call.
 */
package cn.bravelin.p2.model.api.cfg;

import cn.bravelin.p2.model.api.BaseAPI;

import org.json.JSONObject;

/**
 * Asks the server for a config newer than the client's.
 */
public class NewVersion extends BaseAPI {
	public int version;
	private NewVersionListener cb;

	/**
	 * 构造函数
	 * 
	 * @param version 客户端配置版本
	 * @param cb 回调函数
	 */
	public NewVersion(int version, NewVersionListener cb) {
		this.version = version;
		this.cb = cb;

		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		// Only an answer holding a config with a higher version counts as newer.
		if (resp.has("cfg") && resp.optInt("version") > version) {
			// Example: client version 5 with an answer at version 6 holding cfg passes the answer
			// on; an answer at version 5 gives null.
			cb.onConfigFetched(resp);
		} else {
			cb.onConfigFetched(null);
		}
	}

	@Override
	public void onFailed(int retCode) {
		super.onFailed(retCode);
		// Without an answer the client goes on with the config it has.
		cb.onConfigFetched(null);
	}
}
