/*
 * Handles ToyInstallWindow's events by first rebuilding owner.toyInfo from the model. It then
 * redraws coins on 1009 and 1010, the guide and slots on 1012, and slots on 1011. On 4002 it opens
 * a ToyDetailWindow for the toy and pops the install window.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class ToyInstallListener implements EventListener {
	final ToyInstallWindow owner;

	ToyInstallListener(ToyInstallWindow window) {
		owner = window;
	}

	@Override
	public void onEvent(int id, Object data) {
		// This runs for every id, so each branch below sees fresh toy data.
		owner.toyInfo = owner.model.toToyVo(owner.model.getUserToy(owner.toyInfo.toyId));

		switch (id) {
		case 1009:
		case 1010:
			owner.refreshCoin();
			break;

		case 1012:
			owner.updateGuide();
			// falls through to refresh the slots as well
		case 1011:
			owner.refreshSlots();
			break;
		case 4002:
			// The detail window gets the toyInfo rebuilt just above and is shown before the owner
			// is popped.
			ToyDetailWindow toyDetailWindow = new ToyDetailWindow(owner.toyInfo);
			UiRoot.getInstance().showWindow(toyDetailWindow);
			UiRoot.getInstance().popWindow(owner);
			break;
		}
	}
}
