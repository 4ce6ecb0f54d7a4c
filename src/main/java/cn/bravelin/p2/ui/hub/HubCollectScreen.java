/*
 * Hub screen for the collection view. It has a map button, plus left and right buttons that
 * dispatch events 20019 and 20020. Showing the screen triggers tutorial step 7. Leaving for the
 * map dispatches EVENT_MAP and finishes step 12; this happens on the map button or on a key press
 * while no popup is open.
 */
package cn.bravelin.p2.ui.hub;

import android.view.KeyEvent;

import cn.bravelin.p2.constant.EventId;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.ui.PulseButton;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class HubCollectScreen extends HubScreen {
	public HubCollectScreen() {
		loadLayout("bravelin/ui.json", "HubCollect", (HashMap) null);
	}
	
	@Override
	public void populate() {
		super.populate();
		
		((PulseButton) getChild("btnMap")).actionKey = "bravelin/music/sound_character_ripped.mp3";
		addButton("btnMap");
		addButton("btnLeft");
		addButton("btnRight");
		
		gotoFrame(1);
		
		FteManager.instance.trigger(FteManager.STEP_7);
	}
	
	@Override
	protected void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// Hides the promote button on every frame, which overrides any show request from the
		// hub-wide 3001 event.
		promoteButton.setVisible(false);
	}
	
	@Override
	public void onButtonClick(PulseButton btn, TouchEvent event) {
		super.onButtonClick(btn, event);
		if (btn.name.equals("btnMap")) {
			openMap();
		} else if (btn.name.equals("btnLeft")) {
			EventCenter.dispatch(20019);
		} else if (btn.name.equals("btnRight")) {
			EventCenter.dispatch(20020);
		}
	}
	
    private void openMap() {
		EventCenter.dispatch(EventId.EVENT_MAP, null);
		// Step 12 is only recorded if it is FteManager's current step.
		FteManager.instance.finish(FteManager.STEP_12);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (UiRoot.getInstance().getCurrentPopup() == null) {
			openMap();
		}
        // Returns false whether or not the map was opened.
        return false;
    }
}
