/*
 * Reacts to the two events DailyRewardDialog registers: 1004 claims the day findCurrentDay
 * returns, passing false, and 5002 removes the dialog through UiRoot.popWindow.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

class DailyRewardListener implements EventListener {
	final DailyRewardDialog owner;
	
	DailyRewardListener(DailyRewardDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onEvent(int eventType, Object pData) {
		if (eventType == 1004) {
			 int currentDay = owner.findCurrentDay(owner.model.getDailyRewards());
			 owner.model.acceptDailyReward(currentDay, false);
			
		} else if (eventType == 5002) {
			UiRoot.getInstance().popWindow(owner);
		}
		
	}

	
	
}
