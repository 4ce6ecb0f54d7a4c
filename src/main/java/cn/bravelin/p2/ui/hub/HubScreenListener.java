/*
 * Applies hub-wide events to a HubScreen. 3001 and 3002 show and hide its promote button, 1008
 * opens a ClawDialog with the event's Integer payload, and 5001 opens the daily reward dialog; any
 * other event is ignored.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.p2.ui.ClawDialog;
import cn.bravelin.p2.ui.DailyRewardDialog;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.engine.core.EventListener;

class HubScreenListener implements EventListener {
	final HubScreen screen;

	HubScreenListener(HubScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int eventId, Object data) {
		switch (eventId) {
		case 3001:
			screen.promoteButton.setVisible(true);
			break;
		case 3002:
			screen.promoteButton.setVisible(false);
			break;
		case 1008:
			// The payload must be an Integer: null throws on unboxing, and any other type fails
			// the cast.
			UiRoot.getInstance().showWindow(new ClawDialog(((Integer) data).intValue()));
			break;
		case 5001:
			UiRoot.getInstance().showWindow(new DailyRewardDialog());
			break;
		default:
			break;
		}
	}
}
