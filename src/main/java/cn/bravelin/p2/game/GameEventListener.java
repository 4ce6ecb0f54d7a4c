/*
 * Routes EventCenter events to GameScene, with each case calling one of the scene's
 * package-private navigation methods. The tutorial-finish event opens a TargetWindow on the hub,
 * and codes without a case are ignored.
 */
package cn.bravelin.p2.game;

import cn.bravelin.p2.constant.EventId;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.TargetWindow;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.engine.core.EventListener;

class GameEventListener implements EventListener {
	final GameScene	owner;

	GameEventListener(GameScene owner) {
		this.owner = owner;
	}

	public void onEvent(int type, Object data) {
		switch (type) {
			case FteManager.EVENT_FINISH:
				owner.hub.pushWindow(new TargetWindow(), null);
				break;
			case EventId.EVENT_COLLECT:
				owner.showCollect();
				break;
			case EventId.EVENT_MAP:
				owner.showMap();
				break;
			case EventId.EVENT_LEVEL:
				// For EVENT_LEVEL the posted data must be a ChallengeInfo, or this cast throws
				// ClassCastException.
				owner.loadLevel((ChallengeInfo) data);
				break;
			case EventId.EVENT_RESULT:
				owner.backToMap();
				break;
		}
	}
}
