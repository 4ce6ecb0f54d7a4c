/*
 * Refreshes the owning UnlockDialog's view on any event it receives, whatever the type or data.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class UnlockDialogListener implements EventListener {
	final UnlockDialog owner;
	
	UnlockDialogListener(UnlockDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onEvent(int eventType, Object data) {
		this.owner.refreshView();
	}

}
