/*
 * Shows a map box's claw cost and three rewards. It unlocks the box either through payment or,
 * when unlockStar is 4, directly through DataCenter.openMapBox. refreshView reads the unlocked
 * state from DataCenter and picks the layout frame. UnlockDialogListener calls it on event 2002,
 * which is registered in populate and removed in the b() override. That override also calls
 * FteManager.instance.trigger(6) when the box ended up unlocked.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.MapIconInfo;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;

public class UnlockDialog extends BaseWindow {
	private final MapIconInfo unlockData;
	
	private EventListener eventListener = new UnlockDialogListener(this);
	
	
	public UnlockDialog(MapIconInfo unlockData) {	
		// 地图信息
		this.unlockData = unlockData;
		// 初始化方法
		loadLayout("bravelin/ui.json", "WinBox");
		 if (unlockData.config.unlockStar == 4) {
			 FteManager.instance.finish(5);
		 }
	}

	/**
	 * 填充数据
	 * */
	@Override
	public void populate() {
		super.populate();
		background.e(0.8f);
		refreshView();  //同步显示
		
		registerButton("btnOK");
		
		// There are three cases. With too few claws the price is hidden and btnOK is made fully
		// transparent. Any cost other than 4 shows the price for product 9. A cost of 4 hides the
		// price because that box opens without payment.
		if (DataCenter.instance.getClawCount() < unlockData.config.unlockStar) { //如果爪子数量小于解锁所需的爪子
			findChild("btnOK").setOpacity(0.0f);
			findChild("txtPrice").c(false);
		} else if (unlockData.config.unlockStar != 4) {
			PayUtil.showPriceDetail((UiText)findChild("txtPrice"), 9);
		} else {
			findChild("txtPrice").c(false);
		}
		
		EventCenter.addListener(2002, eventListener);		
	}
	
	/**
	 * 界面关闭
	 * */
	@Override
	public void b() {
		if (unlockData.unlocked) {  //如果是解了锁
			FteManager.instance.trigger(6);
		}
		
		EventCenter.removeListener(2002, eventListener);
		
		super.b();
	}
	
	@Override
	public void onButtonClick(PulseButton button, org.andengine.input.touch.TouchEvent pTouchEvent) {
		// 确定: an open box is not sold again
		if (button.name.equals("btnOK") && !unlockData.unlocked) {
			// The claw count is checked again at click time, since it may have changed after
			// populate.
			if (DataCenter.instance.getClawCount() >= unlockData.config.unlockStar) {
				if (unlockData.config.unlockStar != 4) {
					PayUtil.pay(9, unlockData.config.id);
				} else if (DataCenter.instance.openMapBox(unlockData.config.id,true) != null) {
					unlockData.unlocked = true;					
					refreshView();
					SoundManager.getInstance().playSound("bravelin/music/sound_decurse.mp3");
				}				
				
			} else {
				EngineConfig.getInstance().showMessage("没有足够的金牌");
			}
		} else if (button.name.equals("btnClose")) {
			// Closing with enough claws, outside the unlockStar 4 case, calls openMapBox with
			// false and ignores the result.
			if (DataCenter.instance.getClawCount() >= unlockData.config.unlockStar && unlockData.config.unlockStar != 4) {
				DataCenter.instance.openMapBox(unlockData.config.id,false);
			}
			UiRoot.getInstance().popWindow(this);			
			
		}
	}
	
	/**
	 * 同步显示
	 * */
	final void refreshView() {
		// unlocked is overwritten from DataCenter's icon state, where 1 counts as unlocked, so a
		// flag set in onButtonClick is recomputed here.
		unlockData.unlocked = DataCenter.instance.getIconState(unlockData.config.id) == 1;
		if (unlockData.unlocked) {  //如果已解锁
			gotoFrame(1);
		} else {  //未解锁
			gotoFrame(0);  
			// For example, 3 claws against a cost of 4 shows "3/4".
			setText("txtNeedGold", DataCenter.instance.getClawCount() + "/" + unlockData.config.unlockStar);
		}
		// Exactly three rewards are bound by index, item_0 to item_2.
		for (int i = 0; i < 3; i++) {
			ItemViewUtil.bindItemIcon(findChild("item_" + i), unlockData.config.rewards.get(i));
		}
		
	}

	
}
