/*
 * Offers to unlock the next map and shows the claw count against that map's unlockStar. btnOK
 * hides the window and opens promo 8, while btnOK2 asks the model to unlock. Listeners added in
 * populate and removed in release show the window again on event 1004 and close it on event 2001.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.vo.OInfoMap;
import cn.bravelin.p2.util.PayUtil;
import org.andengine.input.touch.TouchEvent;

public class UnlockMapWindow extends BaseWindow {

	private EventListener closeListener = new UnlockMapCloseListener(this);
	private EventListener showListener = new UnlockMapShowListener(this);


	public UnlockMapWindow() {
		this.load("bravelin/ui.json", "WinUnlockMap");
	}

	@Override
	public void populate() {
		super.populate();

		// The next map id is the unlocked count plus one, so with 2 maps unlocked, map 3 is
		// offered. Page 1 is chosen when getClawCount() is at least unlockStar, for example 5
		// against 5.
		OInfoMap nextMap = model.getMapInfoById(model.getUserMap().unlockMapIds.size() + 1);
		this.setPage(model.getClawCount()>=nextMap.unlockStar?1:0);
		setText("txtMap", TextStrings.format("解锁{0}", nextMap.name));
		setText("txtNeedGold", model.getClawCount()+"/"+nextMap.unlockStar);

		bindButton("btnOK");
		bindButton("btnOK2");

		EventCenter.addListener(2001, closeListener);
		EventCenter.addListener(1004, showListener);
	}

	@Override
	public void release() {
		EventCenter.removeListener(2001, closeListener);
		EventCenter.removeListener(1004, showListener);

		super.release();
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		super.onButtonClick(button, event);

		if (button.name.equals("btnOK")) {

			// The window is hidden rather than popped so that the 1004 listener can show it again
			// when the promo closes.
			setVisible(false);
			PayUtil.showPromo(8, 0);

		} else if (button.name.equals("btnOK2")) {

			model.unlockNextMap();
		} 
	}
}
