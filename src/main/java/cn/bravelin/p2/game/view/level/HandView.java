package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIView;

/**
 * Hint hand built from "CpHand". KitLayer places it on the active ball.
 */
public class HandView extends UIView {
	public HandView() {
		super();
		super.initWithJson("bravelin/game.json", "CpHand", null);
	}
}
