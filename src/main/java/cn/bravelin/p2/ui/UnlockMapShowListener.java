/*
 * Makes its UnlockMapWindow visible again on any event. The window registers it for event 1004,
 * which PromoRewardWindow dispatches when closed.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class UnlockMapShowListener implements EventListener {
	final UnlockMapWindow owner;

	UnlockMapShowListener(UnlockMapWindow window) {
		owner = window;
	}

	@Override
	public void onEvent(int id, Object data) {
		owner.setVisible(true);
	}
}
