/*
 * Fetches the mystery store listing, optionally asking for a refresh, and passes the parsed
 * listing to the listener.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserStoreMystery;

import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMysteryList extends BaseAPI {
	public boolean refresh;
	private MysteryListListener cb;

	/**
	 * 构造函数
	 * 
	 * @param refresh 刷新
	 * @param cb 回调函数
	 */
	public GetMysteryList(boolean refresh, MysteryListListener cb) {
		this.refresh = refresh;
		this.cb = cb;

		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		OUserStoreMystery mystery = null;

		try {
			mystery = new OUserStoreMystery();
			mystery.unserialize(resp.getJSONObject("mystery"));
		} catch (JSONException e) {
			Logger.log("GetMysteryList>>" + e);
		}

		// Runs even after a parse error, passing the object created before it, filled only as far
		// as parsing got.
		cb.onMysteryListFetched(mystery);
	}

}
