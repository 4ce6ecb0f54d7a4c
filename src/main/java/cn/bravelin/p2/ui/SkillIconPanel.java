/*
 * Shows a skill icon in state 0 when the id is 0 or more; e.g. 7 loads icon_skill_7 at quarter
 * scale. Negative ids switch to state 1.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.ImageNode;

public class SkillIconPanel extends UiGroup {

	private int skillId;

	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;

		if (skillId > -1) {
			String pic = "icon_skill_" + this.skillId;
			this.showState(0);

			ImageNode icon = (ImageNode) this.findChild("loader");
			icon.setImage(pic);
			icon.setScale(0.25f);
		} else {
			this.showState(1);
		}
	}
}
