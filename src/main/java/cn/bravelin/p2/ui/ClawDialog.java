/*
 * Shows a claw animation over a kit image built from a drop id. ClawActionListener drives the
 * finger clip, and once it reports "complete" the a(float) override pops this window through
 * UiRoot.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionCallback;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.MovieClip;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.ToyDropInfo;

public class ClawDialog extends BaseWindow {
	private final ActionCallback animListener = new ClawActionListener(this);
	
	private ToyDropInfo toy;
	MovieClip fingerMc;
	boolean claimFinished;

	public ClawDialog(int drop) {
		this.toy = DataCenter.instance.buildBossKit(drop);

		this.loadLayout("bravelin/game.json", "WinClaw", null, animListener);
	}
	@Override
	public void populate() {
		super.populate();
		
		// The kit index is shifted down by one, so toyModel 2, toyId 7 and kitId 3 give
		// "toy_2_7_2".
		String kitTexture = "toy_" + toy.toyModel + "_" + toy.toyId + "_" + (toy.kitId - 1);
		
		ImageNode kit = (ImageNode)findChild("spKit").findChild("loader");
		kit.load(kitTexture);
		
		fingerMc = (MovieClip)findChild("finger").findChild("mc");
		// Held on frame 0 until the "claw" callback replays it from the start.
		fingerMc.stopAt(0);
		
	}
	
	@Override
	public void b() {
		
		fingerMc = null;
		
		super.b();
		
		EventCenter.dispatch(1012);
	}
	
	@Override
	protected void a(float v) {
		super.a(v);
		if (claimFinished) {
			claimFinished = false;
		UiRoot.getInstance().popWindow(this);
		}
	}
	
	
}
