package cn.bravelin.p2.model;

import cn.bravelin.p2.model.vo.OCacheGift;

/**
 * Read access to cached gifts, by id or the first one on offer.
 */
public interface GiftCache {
	/** 获取首个赠送 */
	OCacheGift getAvailableGift();

	/** 获取赠送 */
	OCacheGift getCacheGift(int id);
}
