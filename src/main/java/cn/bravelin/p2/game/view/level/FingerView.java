/*
 * Draws the hand hint that follows a ToyMover and also advances part of its state machine. Each
 * frame, applyState turns model.state into a clip pose and moves the view to currentPoint plus the
 * offset. MOVE_IN becomes HOLD once the forward clip reaches its last frame. WAIT becomes RETURN
 * once the reverse play stops, and that step also dispatches event 20010 to start the box
 * animation.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.ui.MovieClip;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.game.model.ToyMover;

public class FingerView extends UiGroup {
	private ToyMover model;
	private MovieClip movieClip;
	private boolean pointing;
	private boolean dismissing;

	public FingerView(ToyMover model) {
		super();
		this.model = model;
		super.initWithJson("bravelin/game.json", "CpFinger", null);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		movieClip = (MovieClip)getChildByName("mc");
		movieClip.gotoAndStop(0);
		// Calling applyState(0) sets the pose and position before the first update runs.
		applyState(0);
	}
	
	@Override
	public void onExit() {
		model = null;
		movieClip = null;
		super.onExit();
	}
	
	@Override
	protected void update(float dt) {
		applyState(dt);
		super.update(dt);
	}
	
	private void applyState(float dt) {
		switch(model.state) {
			case ToyMover.STATE_IDLE_LIMIT: {
				movieClip.gotoAndStop(0);
				break;
			}
			case ToyMover.STATE_MOVE_IN: {
				// pointing and dismissing latch, so each clip run starts once per state instead of
				// restarting every frame.
				if(!pointing) {
					pointing = true;
					movieClip.gotoAndPlay(0);
				}
				if(movieClip.currentFrame == movieClip.totalFrames - 1) {
					pointing = false;
					model.state = ToyMover.STATE_HOLD;
				}
				break;
			}
			case ToyMover.STATE_HOLD:
			case ToyMover.STATE_MOVE_OUT: {
				movieClip.gotoAndStop(movieClip.totalFrames - 1);
				break;
			}
			case ToyMover.STATE_WAIT: {
				if(!dismissing) {
					dismissing = true;
					movieClip.gotoAndPlayReverse(movieClip.totalFrames - 1);
				}
				if(movieClip.playState == 0) {
					dismissing = false;
					model.state = ToyMover.STATE_RETURN;
					EventCenter.dispatch(20010, null);
				}
				break;
			}
			case ToyMover.STATE_RETURN:
			case ToyMover.STATE_DONE: {
				movieClip.gotoAndStop(0);
				break;
			}
		}
		setX(model.currentPoint.x + model.offsetX);
		setY(model.currentPoint.y + model.offsetY);
	}
}
