/*
 * Event listener that makes its inventory window re-read the toy list, keeping the current scroll
 * position, whenever an event arrives.
 */
package cn.bravelin.p2.ui.inventory;

import cn.bravelin.engine.core.EventListener;

class InventoryRefreshListener implements EventListener {
	final InventoryWindow window;

	InventoryRefreshListener(InventoryWindow window) {
		this.window = window;
	}

	@Override
	public void onEvent(int eventId, Object eventData) {
		window.refresh(false);
	}
}
