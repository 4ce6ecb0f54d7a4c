/*
 * Group that stores a level type and shows the matching frame.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.UiGroup;

public class LevelTypeView extends UiGroup {

	public int getState() {
		return state;
	}

	/**
	 * 关卡类型 51~54 分别显示第 0~3 帧
	 * */
	public void setState(int state) {
		this.state = state;
		// Any other value is stored but leaves the current frame unchanged.
		switch (state) {
		case 51:
			setFrame(0);
			break;
		case 52:
			setFrame(1);
			break;
		case 53:
			setFrame(2);
			break;
		case 54:
			setFrame(3);
			break;
		}
	}

	private int state;
}
