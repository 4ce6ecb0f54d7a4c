/*
 * Maps a stored state value to a shown child state: 22 shows state 1, 23 shows state 2, and any
 * other value shows state 0.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UiGroup;

/**
 * 
 * 专门用于多状态控制的group
 * 
 */
public class StatePanel extends UiGroup {

	private int _state;

	public int getState() {
		return _state;
	}

	public void setState(int val) {
		this._state = val;

		switch (val) {
		case 22:
			this.showState(1);
			break;
		case 23:
			this.showState(2);
			break;
		default:
			this.showState(0);
			break;
		}
	}
}
