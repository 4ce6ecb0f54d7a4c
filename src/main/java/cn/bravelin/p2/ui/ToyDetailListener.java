/*
 * Routes events 1011 and 1009 to its ToyDetailWindow, which redraws the coin and kit counts. All
 * other ids are ignored.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class ToyDetailListener implements EventListener {
	final ToyDetailWindow owner;

	ToyDetailListener(ToyDetailWindow window) {
		owner = window;
	}

	@Override
	public void onEvent(int id, Object data) {
		switch (id) {
		case 1011:
			owner.refreshCoin();
			break;
		case 1009:
			owner.refreshCoin();
			break;
		}
	}

}
