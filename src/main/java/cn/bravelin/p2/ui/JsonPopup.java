/*
 * Builds its content from the PopReadyGo layout with a logging action listener, and pops itself
 * from UiRoot when a touch event's e() is 1.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionListener;

/**
 * 点击后关闭的弹窗
 * 
 * 
 */
public class JsonPopup extends BaseWindow {

	private final ActionListener listener = new LoggingActionListener(this);

	public JsonPopup() {
		loadLayout("bravelin/ui.json", "PopReadyGo", null, listener);
	}

	@Override
	public boolean a(org.andengine.input.touch.a pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch (pSceneTouchEvent.e()) {
		case 1:
			UiRoot.getInstance().popWindow(this);
			break;

		default:
			break;
		}
		return true;
	}

}
