/*
 * Panel for one toy in the inventory list, with a quality badge, a name, a power panel and up to
 * six slot cells. showItem binds a toy and shows one cell per entry of its levelScores, hiding the
 * rest. Tapping a slot whose count is zero or less tries to claw or buy that kit. On success it
 * rebinds the toy from the model.
 */
package cn.bravelin.p2.ui.inventory;

import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.LevelPowerPanel;
import cn.bravelin.p2.ui.ModelPanel;
import cn.bravelin.p2.ui.StatePanel;
import cn.bravelin.p2.util.ItemViewUtil;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class ToyInventoryDialog extends ModelPanel {

	public ToyInventoryDialog() {
		// Layout names are mapped to the classes built for them, so the children cast below have
		// these types.
		HashMap<String, Class<? extends UiGroup>> classMapping = new HashMap<String, Class<? extends UiGroup>>();
		classMapping.put("sp/SpInventoryKit", ToyInventoryCell.class);
		classMapping.put("sp/SpIconQuality", StatePanel.class);
		classMapping.put("sp/SpPowerItem", LevelPowerPanel.class);
		loadLayout("bravelin/ui.json", "CpInventoryItem", classMapping);
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		for (int i = 0; i < 6; i++) {
			ToyInventoryCell cell = (ToyInventoryCell) getChild("item_" + i);
			cell.setListener(this);
		}
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		super.onButtonClick(button, event);
		if (button.name.indexOf("item_") == 0) {
			ToyInventoryCell cell = (ToyInventoryCell) button;
			// cell.index is the slot set by bindItem, so it indexes the same levelScores entry
			// shown in that cell.
			if (null != item && null != item.levelScores && item.levelScores[cell.index] <= 0) {
				// Kit id is toyId * 10 + index + 1; for example, toy 3, cell 2 gives 33. On
				// success the toy is rebuilt from the model so the counts update.
				if (ItemViewUtil.useClawOrBuy(item.toyId * 10 + cell.index + 1, item, true)) {
					showItem(model.toToyVo(model.getUserToy(item.toyId)));
				}
			}
		}
	}

	@Override
	public void dispose() {
		item = null;
		super.dispose();
	}

	public void showItem(ToyUpgradeInfo item) {
		this.item = item;
		((StatePanel) getChild("spQuality")).setState(item.quality);
		((UiText) getChild("txtName")).setText(item.toyName);

		for (int i = 0; i < 6; i++) {
			ToyInventoryCell cell = (ToyInventoryCell) getChild("item_" + i);
			// A toy with four scores, for example, shows cells 0 to 3 and hides cells 4 and 5.
			if (item.levelScores.length > i) {
				cell.setVisible(true);
				cell.bindItem(item, i);
			} else {
				cell.setVisible(false);
			}
		}
		LevelPowerPanel spPower = (LevelPowerPanel) getChild("spPower");
		spPower.showLevelPower(item.currentLevel);
	}

	public ToyUpgradeInfo item;
}
