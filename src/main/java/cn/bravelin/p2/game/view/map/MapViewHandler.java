/*
 * Routes map events to its MapView: 2002 refreshes the icon layer and 2003 rebinds the item
 * states, while every type is logged.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.utils.Logger;

class MapViewHandler implements EventListener {
	MapView layer;
	MapViewHandler(MapView view){
		layer = view;
	}
	@Override
	public void onEvent(int type, Object obj) {
		Logger.log("MapView::handler>>" + type);
		switch (type) {
		case 2002:
			layer.iconLayer.refreshIcons();
			break;

		case 2003:
			layer.refreshItemStates();
			break;
		}
	}
}
