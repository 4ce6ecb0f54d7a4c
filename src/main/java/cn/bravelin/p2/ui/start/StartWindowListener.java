/*
 * Listener for the start window. On event 1006 it starts the window's level through EVENT_LEVEL
 * and then pops the window; all other ids are ignored.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.constant.EventId;
import cn.bravelin.p2.ui.UiRoot;

class StartWindowListener implements EventListener {
	final StartWindow window;

	StartWindowListener(StartWindow window) {
		this.window = window;
	}

	@Override
	public void onEvent(int eventId, Object eventData) {
		switch (eventId) {
		case 1006:
			EventCenter.dispatchEvent(EventId.EVENT_LEVEL, window.level);
			UiRoot.getInstance().popWindow(window);
			break;
		}

	}
}
