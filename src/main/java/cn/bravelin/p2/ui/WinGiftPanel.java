/*
 * Gift offer window for an OCacheGift. populate picks state 0 for gift type 82 or state 1 for 83,
 * fills the reward slots, and registers OK plus one GiftPanelListener for events 1005, 1004 and
 * 1003, all of which dispose removes. OK opens the promo matching the gift type, then calls
 * c(false). For type 83, every frame rewrites a countdown text from the gift.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.model.vo.OCacheGift;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;

import java.util.ArrayList;

public class WinGiftPanel extends BaseWindow {
	private final OCacheGift gift;
	/**
	 * One instance shared by the three event registrations, so dispose can remove each one.
	 */
	private EventListener eventListener = new GiftPanelListener(this);
    public WinGiftPanel(OCacheGift gift) {
    	this.gift = gift;
    	this.loadLayout("bravelin/ui.json", "WinGift");
    }
    
    @Override
    public void populate() {
    	super.populate();

    	// There is no default, so any other gift type keeps the layout's initial state and gets no
    	// promo on OK.
    	switch(gift.giftType){
    	case 82:
    		showState(0);break;
    	case 83:
    		showState(1);break;
    	}
    	// The reward list must not be empty: its size picks both the slot offset and the group
    	// state.
    	fillItems(getChild("spItems"), gift.rewards);
    	

        this.registerButton("btnOK");
        // 1005 and 1004 show the panel again, 1003 (the gift bought) removes it: GiftPanelListener.
        EventCenter.addListener(1005, eventListener);
        EventCenter.addListener(1004, eventListener);
        EventCenter.addListener(1003, eventListener);
    }
    @Override
	public void dispose() {
    	EventCenter.removeListener(1005, eventListener);
        EventCenter.removeListener(1004, eventListener);
        EventCenter.removeListener(1003, eventListener);
    	super.dispose();
    }
    @Override
	public void onButtonClick(PulseButton button, org.andengine.input.touch.TouchEvent ev) {
		// The base window handles the click first; the promo is opened only for btnOK.
		super.onButtonClick(button, ev);

        if(button.name.equals("btnOK")) {
        	switch(gift.giftType){
        	case 82:
        		// Type 82 uses promo 10 and type 83 uses promo 11, each passed the gift id.
        		PayUtil.showPromo(10, gift.id);break;
        	case 83:
        		PayUtil.showPromo(11,gift.id);break;
        	}

            c(false);
        }
    }
    @Override
	protected void a(float pSecondsElapsed) {
    	super.a(pSecondsElapsed);
		// Only type 83 shows the countdown, and it is refreshed every frame.
		if(gift!=null&&gift.giftType==83)
			setChildText("txtNeedTime", ItemViewUtil.formatGiftCountdown(gift));
	}

	private void fillItems(UiGroup group, ArrayList<OUserItem> items){
		// slot offset in the layout depends on how many items are shown
		int offset = items.size()==1 ? 0 : items.size()==2 ? 1 : 3;
		// State index is the item count minus one, so one item gives state 0 and three give state
		// 2.
		group.showState(items.size()-1);
	    	for(int i=0;i<items.size();i++){
	    		ItemViewUtil.bindSmallItem((PulseButton) group.getChild("item_"+(offset+i)), items.get(i));
	    	}
	}

}
