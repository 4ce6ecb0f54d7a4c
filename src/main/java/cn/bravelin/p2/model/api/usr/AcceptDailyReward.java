/*
 * Claims the daily reward for a given day, optionally doubled, and reports the server's boolean
 * result to the callback.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.api.BaseAPI;

import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptDailyReward extends BaseAPI {

	public int day;
	public boolean isDouble;
	private AcceptRewardCallback cb;

	/**
	 * 构造函数
	 * 
	 * @param day 天
	 * @param isDouble 双倍
	 * @param cb 回调函数
	 */
	public AcceptDailyReward(int day, boolean isDouble, AcceptRewardCallback cb) {
		this.day = day;
		this.isDouble = isDouble;
		this.cb = cb;

		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		// Stays false when the reply lacks a usable result field, and the callback still runs.
		boolean result = false;

		try {
			result = resp.getBoolean("result");
		} catch (JSONException e) {
			Logger.log("AcceptDailyReward>>" + e);
		}

		cb.onDailyRewardAccepted(result);
	}

}
