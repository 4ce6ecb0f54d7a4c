/*
 * Builds the hand hint group from the CpHand entry of game.json.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UiGroup;

public class HandView extends UiGroup {
	public HandView() {
		super();
		super.initWithJson("bravelin/game.json", "CpHand", null);
	}
}
