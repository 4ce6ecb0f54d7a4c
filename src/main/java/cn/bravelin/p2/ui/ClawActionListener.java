/*
 * Turns action callbacks from the claw layout into changes on the owning ClawDialog; ids other
 * than the three checked are ignored, and "complete" only sets a flag the dialog reads later.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.ActionCallback;

class ClawActionListener implements ActionCallback {
	final ClawDialog owner;
	
	ClawActionListener(ClawDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onAction(String animId) {
		if (animId.equals("claw")) {
			this.owner.fingerMc.playFrom(0);
		}
		else if (animId.equals("release")) {
			// The last valid index is frameCount - 1, so a 12-frame clip stops on frame 11.
			this.owner.fingerMc.jumpTo(this.owner.fingerMc.frameCount - 1);
			
			SoundManager.getInstance().playSound("bravelin/music/LuckyBag.mp3");
		}
		else if (animId.equals("complete")) {
			this.owner.claimFinished = true;
		}
	}

}
