/*
 * One-method callback that gets the inventory item gained and the mystery store entry sold,
 * together.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;

/**
 * Receives the answer of {@link BuyMysteryItem}.
 */
public interface MysteryBuyListener {
	void onMysteryBought(OUserItem item, OUserStoreMysteryItem sellItem);
}
