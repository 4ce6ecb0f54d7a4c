/*
 * Passes a fetched mystery store list straight on as event 1001 without storing it, so listeners
 * must keep it themselves.
 */
package cn.bravelin.p2.model;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.p2.model.api.store.MysteryListListener;
import cn.bravelin.p2.model.vo.OUserStoreMystery;

class MysteryListCallback implements MysteryListListener {
	final DataCenter dataCenter;

	MysteryListCallback(DataCenter inDc) {
		this.dataCenter = inDc;
	}

	@Override
	public void onMysteryListFetched(OUserStoreMystery inMystery) {
		EventCenter.dispatch(1001, inMystery);
	}
}
