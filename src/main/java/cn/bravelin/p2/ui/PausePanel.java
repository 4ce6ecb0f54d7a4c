/*
 * Pause popup loaded from the WinPause layout with a rotating tip panel. Resume unblocks dragging
 * in the current level, End finishes the level, and either button then closes the popup.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;

import java.util.HashMap;

public class PausePanel extends DimmedPopup {
    public PausePanel() {
        super();

        // Tells the layout loader to build the sp/SpTip node as a TipTextPanel, which the cast in
        // populate relies on.
        HashMap<String, Class<? extends UiGroup>> map = new HashMap<String, Class<? extends UiGroup>>();
        map.put("sp/SpTip", TipTextPanel.class);
        this.loadLayoutWithClasses("bravelin/ui.json", "WinPause", map);
    }

    
    @Override
    public void populate() {
        super.populate();
        this.registerButton("btnResume");
        this.registerButton("btnEnd");
        
        TipTextPanel tipPanel = (TipTextPanel) getChild("spTip");
        // WinEndPanel starts the same panel with the index set {2, 1} instead.
        tipPanel.startTips(10.0f, new int[]{0, 1});
    }


    @Override
    public void onButtonClick(PulseButton button, org.andengine.input.touch.TouchEvent ev) {
    	if(button.name.equals("btnResume")){
    		LevelModel.instance.unblockDrag();
    	}else if(button.name.equals("btnEnd")){
    		LevelModel.instance.finishLevel();
    	}
    	
    	// Runs for every registered button, so the popup closes after either action.
    	UiRoot.getInstance().popWindow(this);
    }

}
