/*
 * Exposes two store item definitions, read as a first and a second.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.vo.OInfoStoreItem;

public interface StoreItemPair {
	/** 获取第一个道具 */
	OInfoStoreItem getFirstItem();

	/** 获取第二个道具 */
	OInfoStoreItem getSecondItem();
}
