/*
 * Forwards scene touch events to GameScene's level layer and returns its result. When no level is
 * loaded it returns true without further handling.
 */
package cn.bravelin.p2.game;

import org.andengine.entity.scene.f;

class GameTouchListener implements org.andengine.entity.scene.c {
	final GameScene	owner;

	GameTouchListener(GameScene owner) {
		this.owner = owner;
	}

	public boolean a(f pScene, org.andengine.input.touch.a pSceneTouchEvent) {
		if (owner.levelView != null) {
			return owner.levelView.onTouchEvent(pSceneTouchEvent);
		}
		return true;
	}
}
