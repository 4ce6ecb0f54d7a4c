/*
 * Map icon layer loaded from the CpMapIcon layout, with one child per MapIconInfo tag. On entry it
 * refreshes the icons and registers itself as their button listener. refreshIcons stores each info
 * in the icon's userData, which onButtonClick reads back. Type 1 icons are levels, and only the
 * selected one opens the unlock dialog; type 2 icons open the store window.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.MapIconInfo;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.UnlockDialog;
import cn.bravelin.p2.ui.store.StoreTabWindow;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.engine.utils.Logger;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

public class IconLayer extends UiGroup {

	/**
	 * Id of the first locked type-1 icon in data order, or 0 when none is locked.
	 */
	private int selectedLevelId;
	
	public IconLayer() {
		loadLayout("bravelin/map.json", "CpMapIcon");
	}

	@Override
	public void onEnter() {
		super.onEnter();
		
		refreshIcons();

		ArrayList<MapIconInfo> infos = DataCenter.instance.getMapIcons();
		for (int i=0; i<infos.size(); ++i) {
			MapIconInfo info = infos.get(i);
			// A tag whose child is missing or not a PulseButton throws here; the exception is
			// caught and the tag logged, so the remaining icons are still set up.
			try {
				final PulseButton b = (PulseButton)findChild(info.config.tag);
				b.setPulse(false);
				b.setListener(this);
			} catch (Exception e) {
				Logger.log("aaa::"+info.config.tag);
			}
		}
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	public void refreshIcons() {
		// Reset first, so the selection is recomputed from the current unlock state.
		selectedLevelId = 0;
		ArrayList<MapIconInfo> infos = DataCenter.instance.getMapIcons();
		for (int i=0; i<infos.size(); ++i) {
			MapIconInfo info = infos.get(i);

			// Data order decides the selection: with level icons [unlocked, locked, locked], the
			// second one's id is picked.
			if (info.config.iconType==1 && !info.unlocked) {
				selectedLevelId = info.config.id;
				break;
			}
		}
		
		for (int i=0; i<infos.size(); ++i) {
			MapIconInfo info = infos.get(i);
			final UiGroup icon = findChild(info.config.tag);
			icon.userData = info;
			icon.findChild("spChat").showFrame(0);
			((UiText) (icon.findChild("spChat").findChild("txtChat"))).setText(info.config.name);
			
			// Only the selected level icon gets true for c on its spChat; every other level icon
			// gets false.
			if (info.config.iconType == 1) {
				icon.findChild("spChat").c(info.config.id == selectedLevelId);
				if (!info.unlocked) {
					// A locked level shows frame 1 with the current claw count over unlockStar,
					// such as 12/30.
					icon.findChild("spChat").showFrame(1);
					((UiText) (icon.findChild("spChat").findChild("txtRequire"))).setText(DataCenter.instance.getClawCount() + "/" + info.config.unlockStar);
				}
			}
		}
	}

	@Override
	public void onButtonClick(PulseButton b, TouchEvent event) {
		MapIconInfo info = (MapIconInfo)b.userData;
		
		Logger.log("IconLayer::onClick>>" + b);
		switch (info.config.iconType) {
		case 1: {
			// Clicks on any level icon other than the selected one are ignored.
			if (info.config.id == selectedLevelId) {
				UiRoot.getInstance().showWindow(new UnlockDialog(info));
			}
			
		}
			break;
			
		case 2: {
			UiRoot.getInstance().showWindow(new StoreTabWindow());
		}
			break;
		}
	}

}
