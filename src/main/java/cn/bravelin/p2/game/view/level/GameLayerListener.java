/*
 * Forwards event 20018 to the owning GameLayer's playIntro and ignores other event types.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;

class GameLayerListener implements EventListener {
	final GameLayer owner;
	GameLayerListener(GameLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onEvent(int eventType, Object data) {
		switch(eventType) {
			case 20018: {
				owner.playIntro();
				break;
			}
		}
	}
}
