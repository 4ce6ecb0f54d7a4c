/*
 * Shows the tutorial overlay for one step, built from the layout "FTE_<stepId>" in fte.json. If
 * the layout has a btnOK, the background is dimmed and a button tap finishes the step in
 * FteManager. Without one, the background is transparent and releasing a touch calls
 * FteManager.refresh. Step 4 also builds a sample toy cell from the default toy.
 */
package cn.bravelin.p2.ui.fte;

import cn.bravelin.p2.game.view.collect.ToyCellView;
import cn.bravelin.p2.model.vo.OUserToy;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.p2.ui.BaseWindow;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.UiSprite;

import org.andengine.input.touch.TouchEvent;

public class FteScreen extends BaseWindow {
	private int stepId;
	
	public FteScreen(int stepId) {
		this.stepId = stepId;

		background.setX(-480.0f);
		background.setY(-270.0f);
		attachChild(background);
		
		loadLayout("bravelin/fte.json", "FTE_" + stepId);
	}
	
	@Override
	public void populate() {
		super.populate();

		if (getChild("btnOK") != null) {
			addButton("btnOK");
			background.setAlpha(0.8f);
		} else {
			background.setAlpha(0f);
		}
		
		if (stepId == FteManager.STEP_4) {
			(getChild("spArrow")).setRotation(-90f);
			// The toy view is built from DEFAULT_TOY_ID with arguments 1 and 45. Every level score
			// is then overwritten with 1 before ToyCellView is made from it.
			ToyUpgradeInfo vo = model.toToyVo(new OUserToy(FteManager.DEFAULT_TOY_ID, 1, 45));
			
			for (int i = 0; i < vo.levelScores.length; i++) {
				vo.levelScores[i] = 1;
			}
			// Loads six images into loader_0 to loader_5, named from the toy's rate, its id and
			// the index.
			for (int i = 0; i < 6; i++) {
				((ImageNode) getChild("loader_" + i)).load("toy_" + vo.rate + "_" + vo.toyId + "_" + i);
			}
			ToyCellView toyCell = new ToyCellView(vo);
			UiSprite toyHolder = (UiSprite) getChild("spToy");
			toyHolder.attachChild(toyCell);
			// Centred horizontally and placed 70% of the way down the holder.
			toyCell.setPosition(toyHolder.getWidth() * 0.5f, toyHolder.getHeight() * 0.7f);
		}
	}
	
	@Override
	public void onButtonClick(PulseButton btn, TouchEvent event) {
		super.onButtonClick(btn, event);
		// FteManager ignores this unless stepId is its current step.
		FteManager.instance.finish(stepId);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		boolean result = false;
		if (getChild("btnOK") != null) {
			return super.onAreaTouched(event, localX, localY);
		}
		// without an OK button, releasing the touch re-announces the current step
		switch (event.e()) {
		case 1:
			FteManager.instance.refresh();
			break;
		}
		// Returns false, so the touch is not reported as handled.
		return result;
	}
}
