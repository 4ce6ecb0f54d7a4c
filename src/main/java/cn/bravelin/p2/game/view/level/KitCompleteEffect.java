/*
 * Plays the CpKitCompleteEffect clip from frame 0 when entered, and sets finished once the clip
 * reaches its last frame. KitView polls that flag to drop the effect.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.ui.MovieClip;
import cn.bravelin.engine.ui.UiGroup;

public class KitCompleteEffect extends UiGroup {
	private MovieClip movieClip;
	public boolean finished;
	
	public KitCompleteEffect() {
		super();
		this.initWithJson("bravelin/game.json", "CpKitCompleteEffect");
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		movieClip = (MovieClip)this.getChildByName("mc");
		movieClip.gotoAndPlay(0);
	}
	
	@Override
	public void onExit() {
		movieClip = null;
		super.onExit();
	}
	
	@Override
	protected void update(float dt) {
		if(movieClip.currentFrame == movieClip.totalFrames - 1) {
			finished = true;
		}
		super.update(dt);
	}
}
