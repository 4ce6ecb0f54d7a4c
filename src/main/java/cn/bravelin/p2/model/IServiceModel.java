package cn.bravelin.p2.model;

/**
 * Requests to the server side: config, role, mystery store, gifts and daily rewards.
 */
public interface IServiceModel {
	/** 创建角色 */
	void createRole(String name);

	/** 请求神秘商店 */
	void requestMysteryList(boolean showLoading);

	/** 领取每日奖励 */
	void acceptDailyReward(int day, boolean hasAd);

	/** 检查新配置 */
	void checkNewVersion();

	/** 请求礼包 */
	void requestGift();

	/** 购买神秘道具 */
	void buyMysteryItem(int id);

	/** 请求每日奖励 */
	void requestDailyRewards();
}
