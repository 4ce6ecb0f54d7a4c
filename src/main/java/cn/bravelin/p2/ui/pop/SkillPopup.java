/*
 * Short popup naming a skill, with the skill's icon and its name from the model. It queues its own
 * removal once more than 0.8 seconds of frame time have passed.
 */
package cn.bravelin.p2.ui.pop;

import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.p2.ui.ModelPanel;
import cn.bravelin.p2.ui.UiRoot;

public class SkillPopup extends ModelPanel {

	public SkillPopup(int skillId) {
		this.skillId = skillId;
		loadPanel("bravelin/ui.json", "PopSkill");
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		((ImageNode) getChild("loader")).load("icon_skill_" + skillId);
		setPanelText("txtName", model.getSkillInfoById(skillId).name, getChild("mTxt_0"));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// At about 0.016 s per frame, the sum passes 0.8 after roughly 51 frames.
		elapsed += pSecondsElapsed;
		if (elapsed > 0.8f) {
			UiRoot.getInstance().queueRemoval(this);
		}
	}

	private float elapsed = 0;
	private int skillId;

}
