/*
 * Shows one toy's details and lets the player move it in or out of battle, upgrade it, or open
 * promos for coins and kits. populate draws the toy, its level data and both coin buttons. It then
 * registers one listener for events 1011 and 1009 so the counts redraw, and release removes those
 * same registrations. After each successful model change, toyInfo is rebuilt from the model's user
 * toy before redrawing. FteManager guide steps 10 to 12 are triggered or finished as the window
 * opens, upgrades happen and it closes.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.modifier.ValueModifier;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.ProgressBar;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.game.view.collect.ToyCellView;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;
import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class ToyDetailWindow extends BaseWindow {

	private cn.bravelin.p2.model.vo2.ToyUpgradeInfo toyInfo;
	/**
	 * A single listener object is kept so that release can remove exactly what populate added.
	 */
	private EventListener dataListener = new ToyDetailListener(this);

	public ToyDetailWindow(cn.bravelin.p2.model.vo2.ToyUpgradeInfo toyInfo) {
		this.toyInfo = toyInfo;

		// The map passed to load turns these layout nodes into LightEffectPanel and StatePanel.
		// The StatePanel cast in refreshToy relies on this.
		HashMap map = new HashMap();
		map.put("sp/SpToyItemBg", LightEffectPanel.class);
		map.put("sp/SpIconQuality", StatePanel.class);
		this.load("bravelin/ui.json", "WinToy", map);
	}

	/**
	 * Called from populate and by ToyDetailListener. It writes the coin count into btnCoin and
	 * shows the owned kit count for this toy on btnCoin2 as item type 15.
	 */
	final void refreshCoin() {
		setPanelText("txt", model.getCoinNum()+"", findChild("btnCoin"));
		ItemViewUtil.bindSmallItem((PulseButton)findChild("btnCoin2"), new OUserItem(15,0,model.getOwnedKitCount(toyInfo.toyId)));
	}

	@Override
	public void populate() {
		super.populate();

		findChild("spBg").setPage(1);
		refreshToy();
		refreshLevel();

		bindButton("btnClose");
		bindButton("btnInBattle");
		bindButton("btnOffBattle");
		bindButton("btnLevelUp");
		bindButton("btnCoin");
		bindButton("btnCoin2");

		PulseButton cBtn = (PulseButton)findChild("btnCoin");
		cBtn.setClickable(false);
		ItemViewUtil.bindSmallItem((PulseButton)findChild("btnCoin2"), new OUserItem(15,0,model.getOwnedKitCount(toyInfo.toyId)));

		refreshCoin();

		EventCenter.addListener(1011, dataListener);
		EventCenter.addListener(1009, dataListener);

		FteManager.instance.trigger(10);
	}

	@Override
	public void release() {
		// The listeners are removed before the base release. Guide step 12 is triggered
		// afterwards.
		EventCenter.removeListener(1011, dataListener);
		EventCenter.removeListener(1009, dataListener);

		super.release();

		FteManager.instance.trigger(12);
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		super.onButtonClick(button, event);

		if (button.name.equals("btnInBattle")) {

			// A result of 0 means the toy entered battle. Any other result is shown as a toast
			// looked up by that id.
			int result = model.setToyInBattle(toyInfo.toyId, true);

			if (result == 0) {
				toyInfo = model.toToyVo(model.getUserToy(toyInfo.toyId));
				refreshToy();

				FteManager.instance.finish(11);

			} else {
				DialogQueue.showToastById(result);
			}
		} else if (button.name.equals("btnOffBattle")) {

			// Moving the toy out of battle ignores the result and always redraws.
			model.setToyInBattle(toyInfo.toyId, false);
			toyInfo = model.toToyVo(model.getUserToy(toyInfo.toyId));
			refreshToy();

		} else if (button.name.equals("btnLevelUp")) {

			int result = model.upgradeToy(this.toyInfo.toyId);
			// Result 0 redraws the level and plays a sound. 1001 opens coin promo 1. 1002 and 1003
			// only show a toast. 1004 opens the kit promo for the toy's quality.
			switch (result) {
			case 0:
				toyInfo = model.toToyVo(model.getUserToy(toyInfo.toyId));
				refreshLevel();
				SoundManager.getInstance().playSound("bravelin/music/sound_user_levelup.mp3");
				break;

			case 1001:
				DialogQueue.showToast("钻石不足");
				PayUtil.showPromo(1, 0);
				break;

			case 1002:
				DialogQueue.showToast("需要完成更高的关卡");
				break;

			case 1003:
				DialogQueue.showToast("已经是最高级");				
				break;

			case 1004:

				DialogQueue.showToast("还缺少玩偶组件，请先抓取");
				// Quality 21 maps to promo 14, 22 to promo 3 and 23 to promo 4, each given the toy
				// id. Other qualities open no promo.
				switch (toyInfo.quality) {
				case 21:
					PayUtil.showPromo(14, toyInfo.toyId);
					break;
				case 22:
					PayUtil.showPromo(3, toyInfo.toyId);
					break;
				case 23:
					PayUtil.showPromo(4, toyInfo.toyId);
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}

			// These run after every upgrade attempt, whatever the result.
			FteManager.instance.finish(10);
			FteManager.instance.trigger(11);

		} else if (button.name.equals("btnCoin")) {

			PayUtil.showPromo(1, 0);

		} else if (button.name.equals("btnCoin2")) {
			// Uses the same quality-to-promo mapping as the missing-kit case of the upgrade.
			switch (toyInfo.quality) {
			case 21:
				PayUtil.showPromo(14, toyInfo.toyId);
				break;
			case 22:
				PayUtil.showPromo(3, toyInfo.toyId);
				break;
			case 23:
				PayUtil.showPromo(4, toyInfo.toyId);
				break;

			default:
				break;
			}

		} 
	}

	private void refreshToy() {
		// maxLevel 45 selects window page 1 but spBar page 0, so the two follow opposite rules.
		setPage(toyInfo.maxLevel==45?1:0);

		// A new ToyCellView is built on every call and placed at half the width and 70% of the
		// height of spToy.
		ToyCellView cell = new ToyCellView(toyInfo);
		UiSprite sp = (UiSprite)findChild("spToy");
		sp.setChild(cell);
		cell.setPosition(sp.getWidth()*0.5f, sp.getHeight()*0.7f);

		((StatePanel)findChild("spQuality")).setState(toyInfo.quality);

		findChild("spBar").setPage(toyInfo.maxLevel==45?0:1);
		((UiText)findChild("spBar").findChild("txt")).setText(toyInfo.toyName);

		setText("txtDesc", toyInfo.toyDesc);
		setText("txtBonus", ItemViewUtil.getPowerTypeName(toyInfo.currentLevel.power.type));

	}

	/**
	 * Power values are hundredths of a percent, so 250 shows as 2.5%. The progress bar's target is
	 * 0.2 + 0.8 * level / 12: level 6 gives 0.6, and level 12 gives 1.0.
	 */
	private void refreshLevel() {
		((ImageNode)findChild("loader")).loadTexture("icon_bonus_"+toyInfo.currentLevel.power.type);
		setText("txtLevel", "Lv."+toyInfo.level);
		setText("txtCurrentBonus", (toyInfo.currentLevel.power.value*1.0f/100)+"%");

		UiGroup needGroup = findChild("spNeed");
		// A null nextLevel hides the next bonus and shows page 2 of spNeed.
		if (toyInfo.nextLevel == null) {
			findChild("txtNextBonus").setVisible(false);
			needGroup.setPage(2);

		} else {
			setText("txtNextBonus", (toyInfo.nextLevel.power.value*1.0f/100)+"%");

			// Page 1 shows both the coin cost (item 11, 111) and the kit cost (item 15, 0). Page 0
			// shows only the coin cost.
			if (toyInfo.nextLevel.needKitNum > 0) {
				needGroup.setPage(1);

				ItemViewUtil.bindItemCount(needGroup.findChild("need_1"), new OUserItem(11,111,toyInfo.nextLevel.needCoin));
				ItemViewUtil.bindItemCount(needGroup.findChild("need_2"), new OUserItem(15,0,toyInfo.nextLevel.needKitNum));

			} else {
				needGroup.setPage(0);

				ItemViewUtil.bindItemCount(needGroup.findChild("need_0"), new OUserItem(11,111,toyInfo.nextLevel.needCoin));
			}
		}

		((ProgressBar)findChild("progress")).addModifier(new ValueModifier(0.5f, 0, 0.2f+0.8f*toyInfo.level/12));
	}
}
