/*
 * One level marker on the map, loaded from CpMapItemBoss or CpMapItem depending on whether the
 * level has a boss. bindInfo picks frame 1 for state 3 and frame 0 otherwise, filling the button
 * frame, level number and boss image. updateArrow swaps the optional arrow layout. Since onExit
 * drops levelInfo, bindInfo must run before updateArrow(true).
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.model.vo.OInfoToy;
import cn.bravelin.p2.model.vo2.MapLevelInfo;
import cn.bravelin.p2.ui.ModelPanel;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.UiText;

public class MapItem extends ModelPanel {
	public MapLevelInfo levelInfo;

	private UiGroup arrow;

	public MapItem(boolean hasBoss) {
		loadPanel("bravelin/map.json", hasBoss ? "CpMapItemBoss" : "CpMapItem", null);
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		arrow = null;
		levelInfo = null;
		super.onExit();
	}

	public void bindInfo(MapLevelInfo data) {
		levelInfo = data;

		if (levelInfo.state == 3) {
			showFrame(1);
			// For ids ending in 1, the unlock requirement comes from the map numbered one past the
			// count of unlocked maps: with 2 unlocked maps it reads map 3.
			if (levelInfo.id % 10 == 1) {
				//新地图开启
				OInfoMap info = model.getMapInfoById(model.getUserMap().unlockMapIds.size()+1);
				setChildText("txtRequire", model.getClawCount()
						+ "/" + info.unlockStar, findChild("btnUnlock"));
			}
			
		} else {
			showFrame(0);

			final UiGroup btn = findChild("btn");
			if (levelInfo.cleared) {
				// Stars 1 to 3 select frames 0 to 2; for uncleared levels, kinds 51, 52 and 53
				// select frames 3 to 5 and any other kind leaves the frame as it is.
				btn.showFrame(levelInfo.stars - 1);
			} else {
				switch (levelInfo.kind) {
				case 51:
					btn.showFrame(3);
					break;
					
				case 52:
					btn.showFrame(4);
					break;

				case 53:
					btn.showFrame(5);
					break;
				}
			}

			((UiText) findChild("txt")).setNumber(levelInfo.id);

			if (levelInfo.bossToyId > 0) {
				OInfoToy toy = DataCenter.instance.getToyInfoById(levelInfo.bossToyId);
				UiGroup spBoss = findChild("spBoss");
				// The boss frame index is toyQuality minus 21, so quality 21 gives frame 0.
				spBoss.showFrame(toy.toyQuality - 21);

				// Model 3 with id 105 loads toy_3_105_0.
				String toyTag = "toy_" + toy.toyModel + "_" + toy.id + "_0";
				ImageNode loader = (ImageNode) spBoss.findChild("loader");
				loader.load(toyTag);
			}
		}
	}

	public void updateArrow(boolean show) {
		// Any previous arrow goes through Y and onExit and is dropped first, so repeated calls
		// hold at most one arrow.
		if (arrow != null) {
			arrow.Y();
			arrow.onExit();
			arrow = null;
		}

		if (show) {
			arrow = new UiGroup();
			arrow.loadLayout("bravelin/map.json", "CpMapItemArrow");
			// Boss levels use arrow frame 1 and other levels frame 0.
			arrow.showFrame(levelInfo.bossToyId > 0 ? 1 : 0);
			a(arrow);
		}
	}
}
