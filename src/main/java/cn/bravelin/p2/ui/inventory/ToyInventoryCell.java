/*
 * Button cell for one level slot of a toy, showing a texture keyed by rate, toy id and slot index,
 * plus its count as "x" followed by the number. Slots with a count of zero or less are drawn fully
 * transparent.
 */
package cn.bravelin.p2.ui.inventory;

import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

public class ToyInventoryCell extends PulseButton {
	public int index;

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		createOverlay();
		setClickable(false);
	}

	public void bindItem(ToyUpgradeInfo toy, int index) {
		this.index = index;
		String texName = "toy_" + toy.rate + "_" + toy.toyId + "_" + index;

		ImageNode loader = (ImageNode) getChild("loader");
		loader.load(texName);

		int amount = toy.levelScores[index];
		UiText txt = (UiText) getChild("txt");
		txt.setText("x" + amount);

		if (amount > 0) {
			setAlpha(1.0f);
		} else {
			setAlpha(0.0f);
		}
	}
}
