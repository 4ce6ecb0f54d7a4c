package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

/**
 * Shows the panel again on every event it is registered for; 1003 then removes it.
 */
class GiftPanelListener implements EventListener {
	private final WinGiftPanel owner;

    GiftPanelListener(WinGiftPanel owner){
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, Object data) {
    	owner.c(true);
        switch(type){
    		case 1003:
    			// the gift's product is delivered: the panel goes
    			UiRoot.getInstance().popWindow(owner);
    			break;
    		default:
    			break;
        }
    }
    
}
