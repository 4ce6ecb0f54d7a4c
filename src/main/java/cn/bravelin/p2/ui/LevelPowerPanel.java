/*
 * Shows a toy level's bonus as an icon plus text, or the empty look when there is none. Panels
 * with more than one state switch states; others just toggle visibility.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.vo.OInfoToyLevel;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.UiText;

/**
 * 关卡玩偶属性加成面板类
 * 
 *
 */
public class LevelPowerPanel extends ModelPanel {

	public void showLevelPower(OInfoToyLevel toyLevel) {
		if (toyLevel != null) {
			if (this.stateCount > 1)
				this.showState(0);
			else
				this.setVisible(true);

			String pic = "icon_bonus_" + toyLevel.power.type;

			String text = "";
			// The value is in hundredths: type 42 with value 1500 shows +15.0%, and type 45 fills
			// 15.0 into the seconds pattern. Types outside 41 to 45 leave the text empty.
			switch (toyLevel.power.type) {
			case 41: // - %
				text += "-" + (toyLevel.power.value / 100.f) + "%";
				break;
			case 42: // + %
			case 43:
			case 44:
				text += "+" + (toyLevel.power.value / 100.f) + "%";
				break;
			case 45: // + 秒数
				text += "" + TextStrings.format("+{0}秒", (toyLevel.power.value / 100.0f) + "");
				break;
			}

			((ImageNode) this.findChild("loader")).setImage(pic);

			((UiText) this.findChild("txt")).setText(text);
		} else {
			if (this.stateCount > 1)
				this.showState(1);
			else
				this.setVisible(false);
		}
	}

}
