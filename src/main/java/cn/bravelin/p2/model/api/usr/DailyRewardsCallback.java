/*
 * Single callback that receives the whole list of daily rewards, one OUserDailyReward per day.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

/**
 * Receives the answer of {@link GetDailyRewards}.
 */
public interface DailyRewardsCallback {
	void onDailyRewardsLoaded(ArrayList<OUserDailyReward> dailyRewards);
}
