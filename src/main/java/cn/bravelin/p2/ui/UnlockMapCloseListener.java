/*
 * Pops its UnlockMapWindow on any event it receives. The window registers it only for event 2001.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class UnlockMapCloseListener implements EventListener {
	final UnlockMapWindow owner;

	UnlockMapCloseListener(UnlockMapWindow window) {
		owner = window;
	}

	@Override
	public void onEvent(int id, Object data) {
		UiRoot.getInstance().popWindow(owner);
	}
}
