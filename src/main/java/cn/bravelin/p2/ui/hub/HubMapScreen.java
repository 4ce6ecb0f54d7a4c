/*
 * Hub screen for the world map. populate wires the collect and promote buttons and triggers
 * tutorial steps 6 and 5. It also sets the promote price, requests daily rewards and a gift, and
 * listens on 1003 to refresh the promote button; dispose removes that listener. The collect button
 * opens the collection only past level 4, and finishes step 6 first.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.p2.constant.EventId;
import cn.bravelin.p2.model.constant.SdkParams;
import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.ui.DialogQueue;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.WinGiftPanel;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiText;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class HubMapScreen extends HubScreen {
	private EventListener promoteListener;
	/**
	 * 10 when gift 1 is enabled and no free gift exists, otherwise 11; passed to PayUtil when
	 * promote is clicked.
	 */
	public int priceId = 0;
	
	public HubMapScreen() {
		promoteListener = new HubMapListener(this);
		loadLayout("bravelin/ui.json", "HubMap", (HashMap) null);
	}
	
	@Override
	public void populate() {
		super.populate();

		addButton("btnCollect");
		addButton("btnPromote");
		((PulseButton) getChild("btnCollect")).actionKey = "bravelin/music/sound_character_ripped.mp3";
		
		if (model.getUserToy(FteManager.DEFAULT_TOY_ID).state == 44) {
			// Triggered before step 5, so if both are allowed, step 5's trigger replaces it as
			// FteManager's current step.
			FteManager.instance.trigger(FteManager.STEP_6);
		}
		
		refreshPromote();
		PayUtil.payOrGift(0);
		
		FteManager.instance.trigger(FteManager.STEP_5);
		
		if (!model.hasDailyReward())
			model.requestDailyRewards();
		// A gift of the list that an earlier visit asked for is offered; without one, the list is
		// asked for, for the next visit.
		OCacheGift gift = model.getAvailableGift();
		// A gift found now is shown; otherwise one is requested, so it can be offered on a later
		// visit.
		if (gift != null)
			UiRoot.getInstance().showWindow(new WinGiftPanel(gift));
		else
			model.requestGift();
		EventCenter.addListener(1003, promoteListener);
	}

	@Override
	public void dispose() {
		EventCenter.removeListener(1003, promoteListener);
		super.dispose();
	}
	
	@Override
	public void onButtonClick(PulseButton btn, TouchEvent event) {
		super.onButtonClick(btn, event);
		if (btn.name.equals("btnCollect")) {
			// Current level 4 shows the toast; level 5 opens the collection.
			if (model.getCurrentLevelId() <= 4) {
				DialogQueue.showToast("完成第4关开启收藏");
			} else {
				FteManager.instance.finish(FteManager.STEP_6);
				EventCenter.dispatch(EventId.EVENT_COLLECT, null);
			}
		} else if (btn.name.equals("btnPromote")) {
			PayUtil.payOrGift(priceId);
		}
	}
	
	final void refreshPromote() {
		boolean enabled = SdkParams.getIntForKey("IS_GIFT_1_ENABLED") != 0;
		if (enabled && !model.hasFreeGift())
			priceId = 10;
		else
			priceId = 11;
		// When pay text is shown for the chosen price, the button uses frame 0, otherwise frame 1.
		if (promoteButton != null) {
			promoteButton.setVisible(true);
			UiText txt = (UiText) promoteButton.getChild("txtPrice");
			PayUtil.showPriceDetail(txt, priceId);
			if (PayUtil.isPayTextShown(priceId)) {
				promoteButton.gotoFrame(0);
			} else {
				promoteButton.gotoFrame(1);
			}
		}
	}
}
