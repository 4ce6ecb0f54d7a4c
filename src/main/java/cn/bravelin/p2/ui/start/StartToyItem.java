/*
 * Slot in the start window's toy tab. A non-null toy shows frame 0 with its name, power, quality
 * and a toy panel, while null shows the empty frame 1. Its background button is set not to take
 * clicks.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.LevelPowerPanel;
import cn.bravelin.p2.ui.StatePanel;
import cn.bravelin.p2.ui.ToyKitPanel;

public class StartToyItem extends UiGroup {

	public void setItem(ToyUpgradeInfo info) {
		item = info;
		((PulseButton) getChild("btnBg")).setClickable(false);
		if (info != null) {
			setFrame(0);
			((UiText) getChild("txtName")).setText(info.toyName);
			LevelPowerPanel spPower = (LevelPowerPanel) getChild("spPower");
			spPower.showLevelPower(info.currentLevel);

			toyView = new ToyKitPanel(info);
			UiSprite spToy = (UiSprite) getChild("spToy");
			spToy.addContent(toyView);
			// Places the toy at half the sprite's width and 70% of its height, for example (100,
			// 140) in a 200 by 200 sprite.
			toyView.setPosition(spToy.getWidth() * .5f, spToy.getHeight() * .7f);
			((StatePanel) getChild("spQuality")).setState(info.quality);
		} else {
			setFrame(1);
		}

	}

	@Override
	public void dispose() {
		item = null;
		toyView = null;
		super.dispose();
	}

	public ToyUpgradeInfo item;
	private ToyKitPanel toyView;
}
