/*
 * Places one CpMapFooter layout per path point from the data center, passing x and y to f and g.
 * The angle goes to h in degrees plus 90, so π/2 gives 180.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.FooterInfo;
import cn.bravelin.engine.ui.UiGroup;

import java.util.ArrayList;

public class FooterLayer extends UiGroup {
	
	public FooterLayer() {
		ArrayList<FooterInfo> arr = DataCenter.instance.getPathPoints();
		
		for (int i=0; i<arr.size(); ++i) {
			FooterInfo info = arr.get(i);
			UiGroup footer = new UiGroup();
			footer.loadLayout("bravelin/map.json", "CpMapFooter");
			footer.f(info.x);
			footer.g(info.y);
			
			footer.h((float)(info.angle / Math.PI * 180 + 90));
			
			a(footer);
		}
	}
}
