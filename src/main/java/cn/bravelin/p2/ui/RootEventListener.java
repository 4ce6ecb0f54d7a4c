/*
 * Handles the four event ids UiRoot registers. -2002 hands StatKeys.clickPrefix joined with the
 * data to the SDK object, 10001 replaces any guide with a new FteScreen, 10002 only clears the
 * guide, and 202 queues an item gain text.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.fte.FteScreen;
import cn.bravelin.p2.util.ItemViewUtil;

class RootEventListener implements EventListener {
	final UiRoot owner;
	
	RootEventListener(UiRoot root) {
		owner = root;
	}
	

	@Override
	public void onEvent(int eventType, Object data) {
		switch (eventType) {
		case -2002:
			com.celtgame.sdk.b sdk = com.celtgame.sdk.b.a();
			sdk.c(StatKeys.clickPrefix + data);				
			break;

		case 10001:
			// Any existing guide gets Y() and b() and is dropped before the new one is built, so
			// guideDialog holds at most one FteScreen.
			if (owner.guideDialog != null) {
				owner.guideDialog.Y();
				owner.guideDialog.b();
				owner.guideDialog = null;
			}
			owner.guideDialog = new FteScreen((Integer)data);
			owner.a(owner.guideDialog);
			break;
		case 10002:
			if (owner.guideDialog != null) {
				owner.guideDialog.Y();
				owner.guideDialog.b();
				owner.guideDialog = null;
			}		
			break;			
		case 202:
			OUserItem eventData = (OUserItem)data;
			DialogQueue.queueText(ItemViewUtil.describeItem(eventData) + " +" + eventData.getQuantity());
			break;
		}
	}


}
