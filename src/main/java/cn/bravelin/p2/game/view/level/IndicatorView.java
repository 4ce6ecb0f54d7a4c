/*
 * Builds the indicator group from the CpIndicator entry of game.json.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UiGroup;

public class IndicatorView extends UiGroup {
	public IndicatorView() {
		super();
		super.initWithJson("bravelin/game.json", "CpIndicator", null);
	}
}
