/*
 * Shows the CpBox clip, which rests on frame 0 until event 20010 plays it forward once and then
 * back. The listener is added on enter and removed on exit. update watches the two flags set by
 * BoxListener to reverse the clip at its last frame.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.MovieClip;
import cn.bravelin.engine.ui.UiGroup;

public class BoxView extends UiGroup {
	MovieClip movieClip;
	boolean playingReverse;
	boolean playingForward;
	private EventListener listener = new BoxListener(this);

	public BoxView() {
		super();
		this.initWithJson("bravelin/game.json", "CpBox", null);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		movieClip = (MovieClip) this.getChildByName("mc");
		movieClip.gotoAndStop(0);
		EventCenter.addListener(20010, listener);
	}

	@Override
	public void onExit() {
		EventCenter.removeListener(20010, listener);
		movieClip = null;
		super.onExit();
	}

	@Override
	protected void update(float dt) {
		// playingForward marks the forward run. Once that run reaches the last frame, the clip turns
		// and plays in reverse.
		if(playingForward && movieClip.currentFrame == movieClip.totalFrames - 1) {	//动画播放到最后一帧了
			playingForward = false;
			playingReverse = true;
			movieClip.gotoAndPlayReverse(movieClip.totalFrames - 1);
		}
		// Clearing playingReverse at frame 0 ends the cycle, so the next 20010 starts a fresh run.
		if(playingReverse && movieClip.currentFrame == 0) {		//动画播放到第一帧了
			playingReverse = false;
		}
		super.update(dt);
	}
}
