package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.UIView;

/**
 * Marker built from "CpIndicator". KitView attaches it while its kit is marked.
 */
public class IndicatorView extends UIView {
	public IndicatorView() {
		super();
		super.initWithJson("bravelin/game.json", "CpIndicator", null);
	}
}
