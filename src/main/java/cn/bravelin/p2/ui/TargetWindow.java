/*
 * Shows the current level's goal from LevelModel. While levelState.lineFull is true, a touch
 * closes the window and adds a ReadyGoPopup to the mask layer. The txtStart visibility follows
 * lineFull on every frame.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.ui.pop.ReadyGoPopup;
import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class TargetWindow extends BaseWindow {

	public TargetWindow() {
		this.load("bravelin/ui.json", "WinTarget", new HashMap());
		background.setAlpha(0.1f);
	}

	@Override
	public void populate() {
		super.populate();
		findChild("particle").setVisible(false);

		OInfoLevel levelInfo = LevelModel.instance.levelInfo;

		// Mode 61 shows a toy-count goal, and mode 62 shows a score to reach within targetTime
		// using the first target score. Other modes leave txt1 as loaded.
		if (levelInfo.levelMode == 61) {

			setPanelText("txt1", TextStrings.format("组装{0}个玩偶", levelInfo.targetToyNum +""), findChild("mtxt_0"));

		} else if (levelInfo.levelMode == 62) {

			setPanelText("txt1", TextStrings.format("{0}秒内达到{1}分", levelInfo.targetTime +"", levelInfo.targetScores.get(0) +""), findChild("mtxt_0"));

		}

		setPanelText("txt2", "", findChild("mtxt_1"));
		// The level number is taken from levelInfo.id.
		setPanelText("Text32", TextStrings.format("第{0}关", levelInfo.id +""), findChild("mtxt_2"));

	}

	@Override
	protected void onUpdate(float f) {
		super.onUpdate(f);

		findChild("txtStart").setVisible(LevelModel.instance.levelState.lineFull);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX, float pY) {

		// The method always returns true, so touches are consumed even while lineFull is false.
		if (LevelModel.instance.levelState.lineFull)
			switch(pSceneTouchEvent.e())
			{
			// The window closes only when e() returns 1.
			case 1:{

				UiRoot.getInstance().popWindow(this);
				UiRoot.getInstance().addToMaskLayer(new ReadyGoPopup());
				break;
			}
			}

		return true;
	}

}
