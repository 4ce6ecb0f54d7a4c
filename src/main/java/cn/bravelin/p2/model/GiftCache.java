package cn.bravelin.p2.model;

import cn.bravelin.p2.model.vo.OCacheGift;

/**
 * Read access to cached gifts, by position or the first one.
 */
public interface GiftCache {
	/** 获取首个赠送 */
	OCacheGift getFirstGift();

	/** 获取赠送 */
	OCacheGift getGift(int index);
}
