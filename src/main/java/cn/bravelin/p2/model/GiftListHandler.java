/*
 * Puts a loaded gift list into the data center's cache, replacing any earlier list; the server
 * time passed with it is not kept.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.api.usr.GiftsCallback;
import cn.bravelin.p2.model.vo.OCacheGift;

import java.util.ArrayList;

class GiftListHandler implements GiftsCallback {
	final DataCenter dataCenter;

	/**
	 * 构造函数
	 * 
	 * @param dataCenter 数据中心
	 */
	GiftListHandler(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public void onGiftsLoaded(long serverTime, ArrayList<OCacheGift> gifts) {
		dataCenter.cache.gifts = gifts;
	}
}
