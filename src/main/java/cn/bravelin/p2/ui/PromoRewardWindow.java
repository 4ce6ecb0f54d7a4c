/*
 * Shows the reward offer for the store item that DataCenter currently holds, and on confirm
 * delivers it, starts a payment or buys a claw. populate picks a page and a reward layout from the
 * item id, and shows either the price text or promo_bg_4. It also sets FteManager.initialized and
 * sends a start stat, while release clears the item and resets that flag. fromShop decides whether
 * an ordinary item is paid for or delivered directly.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.constant.StatKeys;
import cn.bravelin.p2.model.vo.OInfoStoreItem;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;
import org.andengine.input.touch.TouchEvent;

public class PromoRewardWindow extends BaseWindow {

	private OInfoStoreItem promoItem;
	/**
	 * When true, confirming an item that is not a special pay item calls PayUtil.pay instead of
	 * delivering it.
	 */
	private boolean fromShop;

	public PromoRewardWindow(boolean fromShop) {
		this.fromShop = fromShop;
		this.load("bravelin/ui.json", "WinPromo");
	}

	@Override
	public void populate() {
		super.populate();
		background.setAlpha(0.8f);

		promoItem = DataCenter.instance.getCurrentStoreItem();
		// The page comes from the last two digits of the id: id 113 gives 13 - 1 = 12, and id 1
		// gives page 0.
		this.setPage(promoItem.id%100-1);

		this.setText("txtTitle", promoItem.name);

		switch (promoItem.id) {
		case 1:
			this.setText("txtNum_0", "x" + promoItem.rewards.get(0).getQuantity());
			break;
		case 2:
			// Id 2 fills item_0 onward, ids 10 and 11 fill item_2 onward, and ids 12, 13, 112 and
			// 113 fill item_5 onward. Each reward goes into the next slot.
			for (int i = 0; i < promoItem.rewards.size(); i++) {
				ItemViewUtil.bindSmallItem((PulseButton) this.findChild("item_"+i), promoItem.rewards.get(i));
			}
			break;
		case 14:
			this.setText("txtNum_2", promoItem.desc);
			break;
		case 10:
		case 11:
			for (int i = 0; i < promoItem.rewards.size(); i++) {
				ItemViewUtil.bindSmallItem((PulseButton) this.findChild("item_"+(i+2)), promoItem.rewards.get(i));
			}
			break;
		case 112:
		case 113:
		case 12:
		case 13:
			for (int i = 0; i < promoItem.rewards.size(); i++) {
				ItemViewUtil.bindSmallItem((PulseButton) this.findChild("item_"+(i+5)), promoItem.rewards.get(i));
			}
			break;
		default:
			this.setText("txtNum_1", promoItem.desc);
			break;
		}

		this.bindButton("btnClose");
		this.bindButton("btnOK");

		Logger.info("WinPromo::"+fromShop+"/"+PayUtil.isPayTextShown(promoItem.id));
		// The price text and promo_bg_4 are always shown alternately, never both at once.
		if (PayUtil.isPayTextShown(promoItem.id)) {
			findChild("txtPrice").setVisible(true);
			this.setText("txtPrice", TextStrings.format("{0}元购买", ""+promoItem.rmb));
			findChild("promo_bg_4").setVisible(false);
		}
		else {
			findChild("txtPrice").setVisible(false);
			findChild("promo_bg_4").setVisible(true);
		}

		FteManager.initialized = true;
		com.celtgame.sdk.b.a().c(StatKeys.promoStartPrefix+promoItem.id);
	}

	/**
	 * super is not called, so BaseWindow's close handling never runs here and btnClose is handled
	 * only below.
	 */
	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {

		if (button.name.equals("btnOK")) {

			if (14 == promoItem.id) {
				// For id 14, a buyClaw result of 0 means the claw was bought and the item is
				// delivered. Any other result closes this window with a toast and opens promo 1
				// instead.
				if (model.buyClaw() == 0) {
					model.deliverStoreItem(promoItem.id);

					UiRoot.getInstance().popWindow(this);
					SoundManager.getInstance().playSound("bravelin/music/sound_item_use_long.mp3");
				}
				else {
					DialogQueue.showToast("钻石不足");
					UiRoot.getInstance().popWindow(this);
					PayUtil.showPromo(1, -1);
				}
			}
			else {
				// Special pay items are always delivered, and others are paid for only when the
				// window was opened from the shop.
				if (PayUtil.isSpecialPay(promoItem.id)) {
					model.deliverStoreItem(promoItem.id);
				} else if (fromShop) {
					PayUtil.pay(promoItem.id, -1);
				} else {
					model.deliverStoreItem(promoItem.id);
				}

				UiRoot.getInstance().popWindow(this);
				SoundManager.getInstance().playSound("bravelin/music/sound_item_use_long.mp3");
			}
		} 
		else if (button.name.equals("btnClose")) {

			// Closing dispatches event 1004, which UnlockMapShowListener uses to show a hidden
			// UnlockMapWindow again. It also reports the item to onPaySuccess and sends the end
			// stat.
			PayUtil.onPaySuccess(promoItem.id);
			EventCenter.dispatch(1004);
			com.celtgame.sdk.b.a().c(StatKeys.promoEndPrefix+promoItem.id);

			UiRoot.getInstance().popWindow(this);
		}
	}

	@Override
	public void release() {
		// Clears the item and resets FteManager.initialized before the base release, undoing what
		// populate set.
		promoItem = null;
		FteManager.initialized = false;
		super.release();
	}

}
