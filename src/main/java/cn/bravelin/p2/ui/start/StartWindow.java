/*
 * Popup shown before a level, holding a level tab and a toy tab that are bound to the same
 * challenge. DataCenter creates that challenge from the level id when the layout loads. The start
 * button starts the level through an EVENT_LEVEL event, or opens payment for price id 6 once play
 * times reach the maximum. Events 1006 and 1004 go to a listener from layout load until dispose.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.constant.EventId;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.BaseOverlay;
import cn.bravelin.p2.ui.DimmedPopup;
import cn.bravelin.p2.ui.LevelPowerPanel;
import cn.bravelin.p2.ui.LightEffectPanel;
import cn.bravelin.p2.ui.SkillIconPanel;
import cn.bravelin.p2.ui.StatePanel;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.util.PayUtil;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class StartWindow extends DimmedPopup {
	/**
	 * levelId is kept and resolved to a ChallengeInfo in onLayoutLoaded.
	 */
	public StartWindow(int levelId) {
		this.levelId = levelId;
		// Layout names are mapped to the classes built for them, so the children cast in this
		// window and its tabs have these types.
		HashMap<String, Class<? extends UiGroup>> classMapping = new HashMap<String, Class<? extends UiGroup>>();
		classMapping.put("sp/TabLevel", LevelTab.class);
		classMapping.put("sp/TabToy", ToyTab.class);
		classMapping.put("sp/TabPlayer", PlayerTab.class);
		classMapping.put("sp/SpLevelType", LevelTypeView.class);
		classMapping.put("sp/SpIconSkill", SkillIconPanel.class);
		classMapping.put("sp/SpStartToyItem", StartToyItem.class);
		classMapping.put("sp/SpToyItemBg", LightEffectPanel.class);
		classMapping.put("sp/SpPowerItem", LevelPowerPanel.class);
		classMapping.put("sp/SpIconQuality", StatePanel.class);
		loadLayout("bravelin/ui.json", "WinStart", classMapping);

		// level must be set by this point. When no plays are left, the price for id 6 is shown;
		// otherwise the price text is hidden and cleared.
		if (level.playTimes >= level.maxTimes) {
			PayUtil.showPriceDetail((UiText) getChild("txtPrice"), 6);
		} else {
			getChild("txtPrice").setVisible(false);
			setChildText("txtPrice", "");
		}
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		for (int i = 0; i < 2; ++i) {
			PulseButton btnTab = (PulseButton) getChild("btnTab" + i);
			btnTab.setListener(this);
			// Both tab buttons are wired to this window but set unclickable here.
			btnTab.setClickable(false);
		}

		level = DataCenter.instance.startChallenge(levelId);
		((LevelTab) getChild("tab0")).bindLevel(level);
		((ToyTab) getChild("tab1")).bindLevel(level);

		((PulseButton) getChild("btnClose")).setListener(this);
		((PulseButton) getChild("btnStart")).setListener(this);
		((PulseButton) getChild("btnStart")).actionKey = "bravelin/music/sound_heart_drop.mp3";
		selectTab(0);

		// Both ids go to the same listener, which acts only on 1006.
		EventCenter.addListener(1006, refreshListener);
		EventCenter.addListener(1004, refreshListener);
	}

	@Override
	public void dispose() {
		EventCenter.removeListener(1006, refreshListener);
		EventCenter.removeListener(1004, refreshListener);
		level = null;
		super.dispose();
	}

	private void selectTab(int index) {
		// Re-selecting the shown tab does nothing. currentTab starts at -1, so the first call has
		// no old tab to hide.
		if (index == currentTab) {
			return;
		}
		if (currentTab > -1) {
			getChild("btnTab" + currentTab).setFrame(0);
			((BaseOverlay) getChild("tab" + currentTab)).onHide();
		}
		currentTab = index;
		// The window's own frame follows the tab index.
		setFrame(currentTab);
		PulseButton btn = (PulseButton) getChild("btnTab" + currentTab);
		btn.setFrame(1);
		// 移到子节点列表最后，显示在最上层
		setChildIndex(getChildCount() - 1, btn);
		((BaseOverlay) getChild("tab" + currentTab)).onShow();
	}

	@Override
	public void onButtonClick(PulseButton button, TouchEvent event) {
		if (button.name.equals("btnClose")) {
			UiRoot.getInstance().popWindow(this);
		} else if (button.name.equals("btnStart")) {
			if (level.playTimes >= level.maxTimes) {
				PayUtil.pay(6, level.levelId);
			} else {
				EventCenter.dispatchEvent(EventId.EVENT_LEVEL, level);
			}
		} else if (button.name.indexOf("btnTab") > -1) {
			// The index is the name's suffix, so btnTab1 gives 1.
			int index = Integer.parseInt(button.name.substring("btnTab".length()));
			selectTab(index);
		}
	}

	ChallengeInfo level;
	private int currentTab = -1;
	private int levelId;

	/**
	 * Field initializers run before the constructor body, so this listener and currentTab are
	 * already set when loadLayout is called.
	 */
	private EventListener refreshListener = new StartWindowListener(this);

}
