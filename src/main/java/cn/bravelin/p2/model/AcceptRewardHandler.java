/*
 * Receives the outcome of a daily-reward acceptance request and writes it to the log, changing no
 * cached state.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.api.usr.AcceptRewardCallback;

import cn.bravelin.engine.utils.Logger;

class AcceptRewardHandler implements AcceptRewardCallback {
	final DataCenter dataCenter;

	/**
	 * 构造函数
	 * 
	 * @param dataCenter 数据中心
	 */
	AcceptRewardHandler(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public void onDailyRewardAccepted(boolean result) {
		Logger.log("acceptDailyReward>>" + result);
	}
}
