/*
 * Routes kit events to KitLayer and casts the payload to Unit: 20001 adds a view, 20002 removes it
 * and 20017 shows its completion effect.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.obj.Unit;

class KitLayerListener implements EventListener {
	final KitLayer owner;
	KitLayerListener(KitLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onEvent(int eventType, Object data) {
		switch(eventType) {
			case 20001: {
				owner.addKitView((Unit)data);
				break;
			}
			case 20002: {
				owner.removeKitView((Unit)data);
				break;
			}
			case 20017: {
				owner.completeKitView((Unit)data);
				break;
			}
		}
	}
}
