/*
 * Loads the player's daily rewards from the server, converting each entry of the reply's
 * dailyRewards array, and passes the list to the callback.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.api.BaseAPI;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import cn.bravelin.engine.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDailyRewards extends BaseAPI {

	private DailyRewardsCallback cb;

	/**
	 * 构造函数
	 * 
	 * @param cb 回调函数
	 */
	public GetDailyRewards(DailyRewardsCallback cb) {
		this.cb = cb;
		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		ArrayList<OUserDailyReward> dailyRewards = new ArrayList<OUserDailyReward>();

		try {
			JSONArray array = resp.getJSONArray("dailyRewards");
			for (int i = 0; i < array.length(); i++) {
				OUserDailyReward reward = new OUserDailyReward();
				reward.unserialize(array.getJSONObject(i));
				dailyRewards.add(reward);
			}
		} catch (JSONException e) {
			Logger.log("GetDailyRewards>>" + e);
		}

		// Always reached on success; after a parse error, the list holds only the entries read
		// before it, possibly none.
		cb.onDailyRewardsLoaded(dailyRewards);
	}

}
