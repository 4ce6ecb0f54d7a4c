/*
 * Requests purchase of a mystery store item by id. It hands the listener the rewards and the item
 * now on sale, both parsed from the reply.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;

import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyMysteryItem extends BaseAPI {
	public int mid;
	private MysteryBuyListener cb;

	/**
	 * 构造函数
	 * 
	 * @param mid 神秘道具
	 * @param cb 回调函数
	 */
	public BuyMysteryItem(int mid, MysteryBuyListener cb) {
		this.cb = cb;
		this.mid = mid;

		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		OUserItem rewards = null;
		OUserStoreMysteryItem sellItem = null;

		try {
			// Each part is optional, and an absent key leaves it null.
			if (resp.has("rewards")) {
				rewards = new OUserItem();
				rewards.unserialize(resp.getJSONObject("rewards"));
			} else {
				rewards = null;
			}

			if (resp.has("sellItem")) {
				sellItem = new OUserStoreMysteryItem();
				sellItem.unserialize(resp.getJSONObject("sellItem"));
			} else {
				sellItem = null;
			}
		} catch (JSONException e) {
			Logger.log("BuyMysteryItem>>" + e);
		}

		// Called after every successful reply, even when parsing stopped part way, so either
		// argument may be null.
		cb.onMysteryBought(rewards, sellItem);
	}
}
