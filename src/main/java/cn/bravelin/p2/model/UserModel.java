package cn.bravelin.p2.model;

import cn.bravelin.p2.model.model.StoreModel;
import cn.bravelin.p2.model.model.UserInventoryModel;
import cn.bravelin.p2.model.model.UserMapModel;
import cn.bravelin.p2.model.vo.OUserDailyReward;

import java.util.ArrayList;

/**
 * Combines the inventory, map and store views of the user with a few extra queries.
 */
public interface UserModel extends UserInventoryModel, UserMapModel, StoreModel {
	long getTimestamp();

	/** 设置缩放 */
	void setScale(float scale);

	/** 是否已经准备好 */
	boolean isReady();

	/** 获取每日奖励 */
	ArrayList<OUserDailyReward> getDailyRewards();
}
