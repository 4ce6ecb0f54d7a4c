/*
 * Single callback that takes the whole mystery store list as one object.
 */
package cn.bravelin.p2.model.api.store;

import cn.bravelin.p2.model.vo.OUserStoreMystery;

/**
 * Receives the answer of {@link GetMysteryList}.
 */
public interface MysteryListListener {
	void onMysteryListFetched(OUserStoreMystery mystery);
}
