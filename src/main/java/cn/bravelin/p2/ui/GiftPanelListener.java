package cn.bravelin.p2.ui;

import cn.bravelin.engine.core.EventListener;

/**
 * Reacts to every event type it is registered for in the same way.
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
    		default:
    			break;
        }
    }
    
}
