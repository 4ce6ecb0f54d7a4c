/*
 * For every event it is registered for, makes its HubMapScreen refresh the promote button.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.engine.core.EventListener;

class HubMapListener implements EventListener {
	final HubMapScreen screen;

	HubMapListener(HubMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int eventId, Object data) {
		screen.refreshPromote();
	}
}
