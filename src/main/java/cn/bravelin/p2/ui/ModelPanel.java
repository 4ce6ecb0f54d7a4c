/*
 * Base panel that gives subclasses the shared DataCenter instance between populate and release,
 * and implements MessageTarget by acting on itself by default.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.engine.TouchListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;

/**
 * 继承uigroup，实现消息接口MessageTarget
 * 
 *
 */
public class ModelPanel extends UiGroup implements MessageTarget {
	// 与数据中心交互
	protected DataCenter model;

	@Override
	public void populate() {
		super.populate();
		model = DataCenter.instance;
	}

	@Override
	public void release() {
		model = null;
		super.release();
	}

	@Override
	public void showTextPanel(String name, String text) {
		setPanelText(name, text, this);
	}

	@Override
	public void bindChildButton(String name) {
		bindChildButton(name, this);
	}

	@Override
	public void setPanelText(String name, String text, UiGroup panel) {
		ItemViewUtil.setTextField(panel, name, text);
	}

	@Override
	public void bindChildButton(String name, UiGroup panel) {
		// The named child must be a PulseButton and the subclass must implement TouchListener.
		// ModelPanel itself does not, so calling this on a plain ModelPanel throws
		// ClassCastException.
		PulseButton b = (PulseButton) panel.findChild(name);
		b.setListener((TouchListener) this);
	}
}
