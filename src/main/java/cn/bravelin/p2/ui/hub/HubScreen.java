/*
 * Base for the hub screens. It sets up the shared settings, store, inventory and rank buttons,
 * plus a promote button that starts hidden and unclickable for subclasses to manage. It also
 * registers a HubScreenListener for 3001, 3002, 5001 and 1008 and removes it on dispose.
 * Subclasses call super.populate first, so promoteButton is set before they use it.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.p2.ui.DialogQueue;
import cn.bravelin.p2.ui.ModelPanel;
import cn.bravelin.p2.ui.SettingWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.inventory.InventoryWindow;
import cn.bravelin.p2.ui.store.StoreTabWindow;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;

import org.andengine.input.touch.TouchEvent;

public class HubScreen extends ModelPanel {
	protected PulseButton promoteButton;
	private EventListener listener = new HubScreenListener(this);
	private int index = 1;

	@Override
	public void populate() {
		super.populate();
		
		// Not registered through addButton here; HubMapScreen adds it itself.
		promoteButton = (PulseButton) getChild("btnPromote");
		promoteButton.setClickable(false);
		promoteButton.setVisible(false);
		String[] buttons = new String[] {"btnSetting", "btnStore", "btnInventory", "btnRank"};
		for (int i = 0; i < buttons.length; i++) {
			addButton(buttons[i]);
		}
		
		EventCenter.addListener(3001, listener);
		EventCenter.addListener(3002, listener);
		EventCenter.addListener(5001, listener);
		EventCenter.addListener(1008, listener);
	}

	@Override
	public void dispose() {
		EventCenter.removeListener(3001, listener);
		EventCenter.removeListener(3002, listener);
		EventCenter.removeListener(5001, listener);
		EventCenter.removeListener(1008, listener);
		super.dispose();
	}
	
	@Override
	protected void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
	}
	
	@Override
	public void onButtonClick(PulseButton btn, TouchEvent event) {
		super.onButtonClick(btn, event);
		if (btn.name.equals("btnSetting")) {
			UiRoot.getInstance().showWindow(new SettingWindow());
		} else if (btn.name.equals("btnStore")) {
			UiRoot.getInstance().showWindow(new StoreTabWindow());
		} else if (btn.name.equals("btnInventory")) {
			UiRoot.getInstance().showWindow(new InventoryWindow());
		} else if (btn.name.equals("btnRank")) {
			// When the whole map is unlocked, a toast is shown instead of promo 8.
			if (model.isMapCompleted()) {
				DialogQueue.showToast("地图已经全部解锁");
			} else {
				PayUtil.showPromo(8, 0);
			}
		}
	}
}
