/*
 * Event listener that casts the event data to an Integer map id and asks its CloudLayer to animate
 * that cloud.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.engine.core.EventListener;

class CloudHandler implements EventListener {
	final CloudLayer layer;
	CloudHandler(CloudLayer cloud){
		layer = cloud;
	}
	@Override
	public void onEvent(int type, Object data) {
		int mapId = (Integer)data;
		layer.animateCloud(mapId);
	}
	
}
