/*
 * Stores a freshly loaded daily-reward list in the data center's cache, replacing the previous
 * one. Only after that does it raise event 5001, so listeners see the new list.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.api.usr.DailyRewardsCallback;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import cn.bravelin.engine.core.EventCenter;

import java.util.ArrayList;

class DailyRewardsHandler implements DailyRewardsCallback {
	final DataCenter dataCenter;

	/**
	 * 构造函数
	 * 
	 * @param dataCenter 数据中心
	 */
	DailyRewardsHandler(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public void onDailyRewardsLoaded(ArrayList<OUserDailyReward> dailyRewards) {
		dataCenter.cache.dailyRewards = dailyRewards;
		EventCenter.dispatch(5001);
	}
}
