/*
 * Builds the daily reward window from model.getDailyRewards(), with one item_i node per entry, and
 * shows index 6 as a toy preview. It lights the entry whose state is 1. A click claims that day,
 * through payment for btnDouble or directly for btnClose. DailyRewardListener handles events 1004
 * and 5002 between populate and the b() override. FteManager.initialized is held true over that
 * span, and UiRoot reads it on each of its a(float) calls.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.vo.OUserDailyReward;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DailyRewardDialog extends DimmedPopup {	
	private EventListener eventListener = new DailyRewardListener(this);
	
	public DailyRewardDialog() {
		
		HashMap map = new HashMap();	
		//每日奖励 那个灯的背景
		map.put("sp/SpToyItemBg", LightEffectPanel.class);           //灯光效果
		loadLayout("bravelin/ui.json", "WinDaily", map );
	}
	
	@Override
	public void populate() {	
		super.populate();
		
		ArrayList<OUserDailyReward> items = model.getDailyRewards();
		
		 bindRewards(items);
		//双倍奖励按钮
		registerButton("btnDouble");
		//关闭按钮
		registerButton("btnClose");
		
		 // Shows the price for product 9, the same id PayUtil.pay receives from btnDouble.
		 PayUtil.showPriceDetail((UiText)findChild("txtPrice"), 9);
		
		EventCenter.addListener(1004, eventListener);
		EventCenter.addListener(5002, eventListener);
		
		FteManager.initialized = true;
		
	}
	
	@Override
	public void b() {
		
		EventCenter.removeListener(1004, eventListener);
		EventCenter.removeListener(5002, eventListener);
		FteManager.initialized = false;
		
		super.b();
	}
	
	@Override
	public void onButtonClick(PulseButton button, org.andengine.input.touch.TouchEvent pTouchEvent) {
		// Rewards are re-read at click time. With no state-1 entry currentDay is 0, so neither
		// button claims, but c(false) still runs.
		int currentDay = findCurrentDay(model.getDailyRewards());
		if (currentDay > 0) {  //如果 当天
			if (button.name.equals("btnDouble")) {
				PayUtil.pay(9, currentDay);
				
			} else if(button.name.equals("btnClose")) {
				// Passes false, as DailyRewardListener does after event 1004.
				model.acceptDailyReward(currentDay, false);				
			}
		}

		c(false);
	}
	
	private void bindRewards(ArrayList<OUserDailyReward> list) {
		if (list != null) {
			for(int i=0; i < list.size(); ++i) {
				UiGroup itemNode = findChild("item_" + i);
				OUserDailyReward ureward = list.get(i);
				UiGroup spFg = itemNode.findChild("spFg");
				
				if (i == 6) {  //第七天
					itemNode.gotoFrame(0);
					
					ToyUpgradeInfo upgrade = model.toToyVo(new OUserToy(
							ureward.rewards.get(0).tid, 1, 0));
					
					// 展示用的等级
					for (int j = 0; j < upgrade.levelScores.length; j++) {
						upgrade.levelScores[j] = 1;
					}
					
					ToyKitPanel kit = new ToyKitPanel(upgrade);
					UiSprite kitNode = (UiSprite)itemNode.findChild("spToy");
					
					kitNode.a(kit);
					// The arguments are half the node width and 70% of its height, e.g. 50 and 56
					// for a 100 by 80 node.
					kit.b(kitNode.getWidth() * 0.5f, kitNode.getHeight() * 0.7f);				
				} else {
					itemNode.gotoFrame(1);
					
					ItemViewUtil.bindItemIcon(itemNode.findChild("spItem"), ureward.rewards.get(0));
				}
				
				// States 0 and 1 both show the day number on frame 1 and differ only in lights.
				// States 2 and 3 use frame 0 with no text, and any other value leaves spFg as it
				// was.
				switch (ureward.state) {
				case 0:
					spFg.gotoFrame(1);
					((LightEffectPanel)itemNode.findChild("spBg")).hideLights();
					setChildText("txtNum", TextStrings.format("第{0}天", "" + ureward.day), spFg);
					break;
				case 1:  //当日
					spFg.gotoFrame(1);
					((LightEffectPanel)itemNode.findChild("spBg")).showLights();
					setChildText("txtNum", TextStrings.format("第{0}天", "" + ureward.day), spFg);		
					break;
				case 2:
				case 3:
					spFg.gotoFrame(0);
					((LightEffectPanel)itemNode.findChild("spBg")).hideLights();
					break;
				}
				
			}
		}
	}
	/**
	 * Returns the day of the first state-1 entry, or 0 for a null list or no match; states 2,1,0
	 * with days 1,2,3 give 2.
	 */
	int findCurrentDay(ArrayList<OUserDailyReward> list) {
		int ret = 0;
		
		if (list != null) {
			for (int i = 0; i < list.size(); ++i) {
				if (list.get(i).state == 1) {  //如果是当天
					ret = list.get(i).day;
					break;
				}
			}
		}
		
		return ret;
	}
	
}
