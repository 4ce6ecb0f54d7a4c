/*
 * Single callback that receives the server's time along with the gifts on offer.
 */
package cn.bravelin.p2.model.api.usr;

import cn.bravelin.p2.model.vo.OCacheGift;

import java.util.ArrayList;

/**
 * Receives the answer of {@link GetGift}.
 */
public interface GiftsCallback {
	void onGiftsLoaded(long serverTime, ArrayList<OCacheGift> gifts);
}
