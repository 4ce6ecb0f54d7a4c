/*
 * Overlay shown at the start of a level that plays the ready voice once its layout loads. After
 * more than two seconds of summed frame time, it enables dragging in the level model and queues
 * its own removal.
 */
package cn.bravelin.p2.ui.pop;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.ui.UiRoot;

/**
 * 游戏开始
 */
public class ReadyGoPopup extends UiGroup {

	public ReadyGoPopup() {
		loadLayout("bravelin/ui.json", "PopReadyGo", null);
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		SoundManager.getInstance().playSound("bravelin/music/voice_ready.mp3");
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		elapsed += pSecondsElapsed;
		if (elapsed > 2) {
			LevelModel.instance.allowDrag();
			UiRoot.getInstance().queueRemoval(this);
		}
	}

	private float elapsed = 0;
}
