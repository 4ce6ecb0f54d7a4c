/*
 * Applies a finished mystery store purchase: the returned item, if there is one, is added to the
 * inventory, the record is saved, and event 1002 carries the mystery entry even when no item came
 * back.
 */
package cn.bravelin.p2.model;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.p2.model.api.store.MysteryBuyListener;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.model.vo.OUserStoreMysteryItem;

class MysteryBuyCallback implements MysteryBuyListener {
	final DataCenter dataCenter;

	MysteryBuyCallback(DataCenter inDc) {
		this.dataCenter = inDc;
	}

	@Override
	public void onMysteryBought(OUserItem inItem, OUserStoreMysteryItem inMysteryItem) {
		if (inItem != null) {
			dataCenter.basicModel.addItem(inItem.type, inItem.tid, inItem.getQuantity());
		}
		dataCenter.saveUser();
		EventCenter.dispatch(1002, inMysteryItem);
	}
}
