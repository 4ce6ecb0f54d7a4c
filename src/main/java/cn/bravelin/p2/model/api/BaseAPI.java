/*
 * Base for server requests: a subclass sets its fields and calls req(), and the reply comes back
 * through ack, which routes it to onSuccess or onFailed. The request is sent from the activity's
 * UI thread to a URL derived from the subclass's package and name.
 */
package cn.bravelin.p2.model.api;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.constant.SdkParams;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.SerializableObject;
import cn.bravelin.engine.net.ResponseHandler;
import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAPI extends SerializableObject implements ResponseHandler {
	JSONObject params;
	/**
	 * Read when the object is created, so DataCenter.instance must exist before any request is
	 * built.
	 */
	protected DataCenter dataCenter = DataCenter.instance;

	/** 请求 */
	public final void req() {
		params = serialize();

		try {
			params.put("v", 5);

			if (dataCenter.getUuid() != null) {
				params.put("token", dataCenter.getUuid());
			}
		} catch (JSONException e) {
			Logger.log("BaseAPI>>" + e);
		}

		AssetStore.activity.runOnUiThread(new ApiRequestRunner(this));
	}

	/** 处理成功 */
	public void onSuccess(JSONObject resp) {
	}

	/** 处理失败 */
	public void onFailed(final int retCode) {
		// Negative codes raise event 100 and all others raise event 101, each carrying the code.
		if (retCode < 0) {
			EventCenter.dispatch(100, retCode);
		} else {
			EventCenter.dispatch(101, retCode);
		}
	}

	/** 回复 */
	@Override
	public void ack(int state, JSONObject obj) {
		if (state == 0) {
			onSuccess(obj);
		} else {
			onFailed(state);
		}
	}

	/** API地址 */
	final String getUrl() {
		// For cn.bravelin.p2.model.api.level.Record, toString gives "class
		// cn.bravelin.p2.model.api.level.Record". The segments after "api" are appended, and the
		// last one gets a lowercase first letter, yielding SERVER_URL/level/record.
		String api = this.getClass().toString();
		String[] steps = api.split("\\.");
		String url = SdkParams.getString(SdkParams.SERVER_URL);
		boolean isApi = false;
		for (int i = 0; i < steps.length; i++) {
			if (isApi) {
				if (i == steps.length - 1) {
					url += "/" + steps[i].substring(0, 1).toLowerCase() + steps[i].substring(1);
				} else {
					url += "/" + steps[i];
				}
			}
			if (steps[i].equals("api")) {
				isApi = true;
			}
		}

		return url;
	}
}
