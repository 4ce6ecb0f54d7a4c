/*
 * Contract for panels that fill named text children and bind named child buttons, either on
 * themselves or on a given panel.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UiGroup;

/**
 * 
 * 消息接口，面板需实现绑定面板和设置面板文本
 * 
 */
public interface MessageTarget {
	public void showTextPanel(String name, String text);

	public void bindChildButton(String name);

	public void bindChildButton(String name, UiGroup panel);

	public void setPanelText(String name, String text, UiGroup panel);
}
