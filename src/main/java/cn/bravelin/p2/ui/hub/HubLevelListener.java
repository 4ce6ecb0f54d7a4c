/*
 * Resolves skill purchases for a HubLevelScreen. Event 20101 starts a purchase of skill 3000.
 * Event 1003 casts any pending skill and refreshes the counts. Event 1004 finishes the level if
 * the pending skill was 3000, and otherwise re-enables dragging. Both 1003 and 1004 leave
 * pendingSkill at -1.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.engine.core.EventListener;

class HubLevelListener implements EventListener {
	final HubLevelScreen screen;

	HubLevelListener(HubLevelScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int eventId, Object data) {
		switch (eventId) {
		case 20101:
			screen.buySkill(3000);
			break;
		case 1003:
			if (screen.pendingSkill > -1) {
				LevelModel.instance.unblockDrag();
				screen.castSkill(screen.pendingSkill);
				screen.pendingSkill = -1;
			}
			screen.refreshSkills();
			break;
		case 1004:
			if (screen.pendingSkill == 3000) {
				LevelModel.instance.finishLevel();
			} else {
				LevelModel.instance.unblockDrag();
			}
			screen.pendingSkill = -1;
			break;
		}
	}
}
