/*
 * Player-facing model combining inventory, map and store views with per-frame updating, elapsed
 * time and access to daily rewards.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.model.StoreModel;
import cn.bravelin.p2.model.model.UserInventoryModel;
import cn.bravelin.p2.model.model.MapModel;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

public interface UserModel extends UserInventoryModel, MapModel, StoreModel {
	long getElapsedTime();

	/** 每帧更新 */
	void update(float elapsed);

	/** 是否已经准备好 */
	boolean hasDailyReward();

	/** 获取每日奖励 */
	ArrayList<OUserDailyReward> getDailyRewards();
}
