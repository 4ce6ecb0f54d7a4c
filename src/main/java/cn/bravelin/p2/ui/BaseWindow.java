/*
 * Gives every window a fixed 480 by 270 size once the base populate has run. Clicking a child
 * named btnClose pops the window from UiRoot.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.PulseButton;
import org.andengine.input.touch.TouchEvent;

public class BaseWindow extends DimmedPopup {

	@Override
	public void populate() {
		super.populate();

		this.setWidth(480);
		this.setHeight(270);

		// The close button is optional, so windows whose layout has no btnClose skip the binding.
		if (findChild("btnClose") != null)
			this.bindButton("btnClose");
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		super.onButtonClick(button, event);

		if (button.name.equals("btnClose")) {

			UiRoot.getInstance().popWindow(this);
		}
	}

}
