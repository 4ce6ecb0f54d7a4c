/*
 * Popup that lists the player's toys, filtered by three quality toggle buttons. It builds one cell
 * per toy once, across all qualities, and refresh then shows the first N cells for the filtered
 * list and hides the rest. Toggling a quality refreshes and resets the scroll. Event 1008 reaches
 * the window through the refresh listener and refreshes without a scroll reset. The listener is
 * added after the first refresh and removed on dispose.
 */
package cn.bravelin.p2.ui.inventory;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiList;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.DimmedPopup;
import cn.bravelin.p2.ui.UiRoot;

import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class InventoryWindow extends DimmedPopup {

	private UiList itemList;
	private EventListener refreshListener;

	public InventoryWindow() {
		// Set before loadLayout so the listener already exists when onLayoutLoaded registers it.
		refreshListener = new InventoryRefreshListener(this);
		loadLayout("bravelin/ui.json", "WinInventory", (HashMap) null);
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		((PulseButton) getChild("btnClose")).setListener(this);
		// All three quality filters start on (frame 1), so the first refresh lists every toy.
		for (int i = 0; i < 3; i++) {
			PulseButton btn = (PulseButton) getChild("btnQuality" + i);
			btn.setListener(this);
			btn.setFrame(1);
		}
		itemList = (UiList) getChild("list");
		// The cell pool is sized to the unfiltered list, so any filter combination fits in it.
		int maxItems = DataCenter.instance.getToyInfoList(true, true, true).size();
		for (int i = 0; i < maxItems; i++) {
			ToyInventoryDialog toyCell = new ToyInventoryDialog();
			itemList.addItem(toyCell, false);
			toyCell.setVisible(false);
		}
		refresh(true);
		EventCenter.addListener(1008, refreshListener);
	}

	@Override
	public void dispose() {
		EventCenter.removeListener(1008, refreshListener);
		itemList = null;
		super.dispose();
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		if (button.name.equals("btnClose")) {
			UiRoot.getInstance().popWindow(this);
		} else if (button.name.indexOf("btnQuality") > -1) {
			button.setFrame(button.frame == 0 ? 1 : 0);
			refresh(true);
		}
	}

	void refresh(boolean resetScroll) {
		// A quality is included only while its button shows frame 1.
		boolean show1 = getChild("btnQuality0").frame == 1;
		boolean show2 = getChild("btnQuality1").frame == 1;
		boolean show3 = getChild("btnQuality2").frame == 1;

		ArrayList<ToyUpgradeInfo> infos = DataCenter.instance.getToyInfoList(show1, show2, show3);
		int maxCell = itemList.items.size();
		int maxItem = infos.size();
		for (int i = 0; i < maxCell; i++) {
			ToyInventoryDialog toyCell = (ToyInventoryDialog) itemList.items.get(i);
			if (i < maxItem) {
				toyCell.setVisible(true);
				toyCell.showItem(infos.get(i));
			} else {
				toyCell.setVisible(false);
			}
		}
		if (resetScroll) {
			itemList.resetScroll();
		}
	}

}
