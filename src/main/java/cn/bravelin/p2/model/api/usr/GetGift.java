/*
 * Loads the available gifts and the server time, passing both to the callback.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OCacheGift;

import cn.bravelin.engine.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetGift extends BaseAPI {
	private GiftsCallback cb;

	/**
	 * 构造函数
	 * 
	 * @param cb 回调
	 */
	public GetGift(GiftsCallback cb) {
		this.cb = cb;
		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		ArrayList<OCacheGift> gifts = new ArrayList<OCacheGift>();
		// Stays 0 if serverTime cannot be read; the gift array is then skipped too, and the list
		// stays empty.
		long serverTime = 0;

		try {
			serverTime = resp.getLong("serverTime");

			JSONArray array = resp.getJSONArray("gifts");
			for (int i = 0; i < array.length(); i++) {
				OCacheGift reward = new OCacheGift();
				reward.unserialize(array.getJSONObject(i));
				gifts.add(reward);
			}
		} catch (JSONException e) {
			Logger.log("GetGift>>" + e);
		}

		// Reached on every success, with the gifts parsed up to any error.
		cb.onGiftsLoaded(serverTime, gifts);
	}
}
