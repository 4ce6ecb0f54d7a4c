/*
 * Shows a toy's kit slots, its claw item and the claw or install button. Slots are filled by
 * clawing or buying, and installToy assembles the toy. populate builds the slots and toy info,
 * binds the buttons, and registers one listener for events 1011, 4002, 1012, 1010 and 1009;
 * release removes the same five. Every slot and toy redraw rebuilds toyInfo from the model first.
 * updateGuide chooses FteManager step 8 or 9.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.game.view.collect.ToyCellView;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.ui.inventory.ToyInventoryCell;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;
import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class ToyInstallWindow extends BaseWindow {

	/**
	 * Package-private so that ToyInstallListener can read and replace it.
	 */
	cn.bravelin.p2.model.vo2.ToyUpgradeInfo toyInfo;
	private EventListener dataListener = new ToyInstallListener(this);

	public ToyInstallWindow(cn.bravelin.p2.model.vo2.ToyUpgradeInfo toyInfo) {
		this.toyInfo = toyInfo;

		HashMap map = new HashMap();
		map.put("sp/SpInstallKit", ToyInventoryCell.class);
		map.put("sp/SpPowerItem", LevelPowerPanel.class);
		map.put("sp/SpToyItemBg", LightEffectPanel.class);
		map.put("sp/SpIconQuality", StatePanel.class);
		this.load("bravelin/ui.json", "WinToyInstall", map);
	}

	@Override
	public void populate() {
		super.populate();

		findChild("spBg").setPage(1);

		refreshSlots();
		refreshToyInfo();
		// spClaw shows a single claw item, type 16, of this toy's quality.
		ItemViewUtil.bindItemCount(findChild("spClaw"), new OUserItem(16,toyInfo.quality,1));
		bindButton("btnClaw");
		bindButton("btnInstall");
		bindButton("btnClose");
		bindButton("btnCoin");
		bindButton("btnCoin2");
		// All six slot buttons are bound, including ones that refreshSlots later hides.
		for (int i = 0; i < 6; i++) bindButton("item_"+i);

		PulseButton cBtn = (PulseButton)findChild("btnCoin");
		cBtn.setClickable(false);
		ItemViewUtil.bindSmallItem((PulseButton)findChild("btnCoin2"),model.findUserItem(16,toyInfo.quality));

		refreshCoin();

		EventCenter.addListener(1011, dataListener);
		EventCenter.addListener(4002, dataListener);

		EventCenter.addListener(1012, dataListener);
		EventCenter.addListener(1010, dataListener);
		EventCenter.addListener(1009, dataListener);

		updateGuide();
	}

	@Override
	public void release() {
		EventCenter.removeListener(1011, dataListener);
		EventCenter.removeListener(4002, dataListener);

		EventCenter.removeListener(1012, dataListener);
		EventCenter.removeListener(1010, dataListener);
		EventCenter.removeListener(1009, dataListener);

		super.release();
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		super.onButtonClick(button, event);

		if (button.name.equals("btnClaw")) {

			FteManager.instance.finish(8);
			// Slots are redrawn only when useClawOrBuy returns true.
			if (ItemViewUtil.useClawOrBuy(toyInfo.toyId, toyInfo, false)) {
				refreshSlots();
			}
		} else if (button.name.equals("btnInstall")) {

			FteManager.instance.finish(9);

			// Result 0 plays a level-up sound and 1004 shows a toast. Any other result does
			// nothing here.
			int result = model.installToy(this.toyInfo.toyId);
			switch (result) {
			case 0:
				SoundManager.getInstance().playSound("bravelin/music/sound_user_levelup.mp3");
				break;

			case 1004:
				DialogQueue.showToast("还缺少玩偶组件，请先抓取");
				break;

			default:
				break;
			}


		} else if (button.name.equals("btnCoin")) {

			PayUtil.showPromo(1, 0);

		} else if (button.name.equals("btnCoin2")) {
			// Same quality-to-promo mapping as ToyDetailWindow, but the second argument is always
			// 0.
			switch (toyInfo.quality) {
			case 21:
				PayUtil.showPromo(14, 0);
				break;
			case 22:
				PayUtil.showPromo(3, 0);
				break;
			case 23:
				PayUtil.showPromo(4, 0);
				break;

			default:
				break;
			}

		} else if (button.name.indexOf("item_") == 0) {
			// The cast assumes every child named item_ is a ToyInventoryCell, just as refreshSlots
			// does.
			ToyInventoryCell cell = (ToyInventoryCell)button;

			// A click does nothing without toy data or slot scores, or when the slot's score is
			// already above zero.
			if (toyInfo == null || toyInfo.levelScores == null) return;
			if (toyInfo.levelScores[cell.index] > 0) return;

			FteManager.instance.finish(8);
			// The id encodes toy and slot: toy 1001 at slot index 2 gives 1001 * 10 + 2 + 1 =
			// 10013.
			if (ItemViewUtil.useClawOrBuy(toyInfo.toyId*10+cell.index+1, toyInfo, true)) {
				refreshSlots();
			}
		}
	}

	/**
	 * Shows one cell per entry of levelScores. With 4 entries, item_0 to item_3 are bound and
	 * item_4 and item_5 are hidden.
	 */
	final void refreshSlots() {
		toyInfo = model.toToyVo(model.getUserToy(toyInfo.toyId));

		ToyInventoryCell cell;

		for (int i = 0; i < 6; i++) {
			cell = (ToyInventoryCell)findChild("item_"+i);

			if (toyInfo.levelScores.length > i) {
				cell.setVisible(true);
				cell.bindItem(toyInfo, i);

			} else {
				cell.setVisible(false);
			}
		}

		// A price appears only for toys other than 1001 when the player lacks the claw item of
		// this quality. Quality 21 hides it, 22 and 23 show promo 3 and promo 4 prices, and other
		// qualities leave the text untouched.
		if (toyInfo.toyId != 1001 && !model.hasItem(16,toyInfo.quality,1)) {
			switch (toyInfo.quality) {
			case 21:
				findChild("txtPrice").setVisible(false);
				setText("txtPrice", "");
				break;
			case 22:
				PayUtil.showPriceDetail((UiText)findChild("txtPrice"), 3);
				break;
			case 23:
				PayUtil.showPriceDetail((UiText)findChild("txtPrice"), 4);
				break;

			default:
				break;
			}
		} else {
			findChild("txtPrice").setVisible(false);
			setText("txtPrice", "");
		}

		// Exactly six owned kits swap btnClaw for btnInstall. Only alpha changes, so both buttons
		// stay bound.
		if (6 == model.getOwnedKitCount(toyInfo.toyId)) {
			findChild("btnClaw").setAlpha(0);			
			findChild("btnInstall").setAlpha(1);			

		} else {
			findChild("btnClaw").setAlpha(1);			
			findChild("btnInstall").setAlpha(0);			

		}
	}

	private void refreshToyInfo() {
		// Rebuilt here too because populate calls this after refreshSlots.
		toyInfo = model.toToyVo(model.getUserToy(toyInfo.toyId));

		ToyCellView cell = new ToyCellView(toyInfo);
		UiSprite sp = (UiSprite)findChild("spToy");
		sp.setChild(cell);
		cell.setPosition(sp.getWidth()*0.5f, sp.getHeight()*0.7f);

		((StatePanel)findChild("spQuality")).setState(toyInfo.quality);

		setText("txtName", toyInfo.toyName);
		((LevelPowerPanel)findChild("spPower")).showLevelPower(toyInfo.currentLevel);

	}

	/**
	 * Shows the coin count and the claw item of the toy's quality. Called from populate and by
	 * ToyInstallListener.
	 */
	final void refreshCoin() {
		setPanelText("txt", model.getCoinNum()+"", findChild("btnCoin"));

		ItemViewUtil.bindSmallItem((PulseButton)findChild("btnCoin2"), model.findUserItem(16,toyInfo.quality));
	}

	final void updateGuide() {
		// With maxLevel 42 and 4 owned kits, step 8 is triggered. Six kits, or any other maxLevel,
		// trigger step 9.
		if (this.toyInfo.maxLevel == 42 && model.getOwnedKitCount(this.toyInfo.toyId) < 6) {
			FteManager.instance.trigger(8);
		} else {
			FteManager.instance.trigger(9);
		}
	}
}
