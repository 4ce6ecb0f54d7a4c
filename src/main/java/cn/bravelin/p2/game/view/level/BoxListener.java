/*
 * Restarts the owning box clip from frame 0 on event 20010 and marks it as running forward, so
 * BoxView.update can later turn it around.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;

class BoxListener implements EventListener {
	final BoxView owner;

	BoxListener(BoxView owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int eventType, Object data) {
		switch(eventType) {
			case 20010: {
				owner.playingForward = true;
				owner.playingReverse = false;
				owner.movieClip.gotoAndPlay(0);
				break;
			}
		}
	}
}
