/*
 * Level tab of the start window. It fills the id, type, play count, goal text, medal and up to two
 * skills from a challenge, then draws a scaled preview of the level's track. The hub and track
 * views are laid out for a 960 by 540 space and scaled to fit the preview sprite.
 */
package cn.bravelin.p2.ui.start;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiSprite;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.game.view.HubView;
import cn.bravelin.p2.game.view.level.TrackView;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.BaseOverlay;
import cn.bravelin.p2.ui.SkillIconPanel;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelTab extends BaseOverlay {

	public void bindLevel(ChallengeInfo info) {
		((UiText) getChild("txtLevelId")).setText(info.levelId);
		((LevelTypeView) getChild("spLevelType")).setState(info.levelType);
		((UiText) getChild("txtTimes")).setText(info.playTimes + "/" + info.maxTimes);

		OInfoLevel levelInfo = model.getLevelInfoById(info.levelId);
		// Mode 61 shows a toy-count goal, and mode 62 a time-and-score goal using the first target
		// score. Any other mode leaves the description text as it was.
		if (levelInfo.levelMode == 61) {
			((UiText) getChild("txtDesc")).setText(TextStrings.format("组装{0}个玩偶", "" + levelInfo.targetToyNum));
		} else if (levelInfo.levelMode == 62) {
			((UiText) getChild("txtDesc")).setText(TextStrings.format("{0}秒内达到{1}分", "" + levelInfo.targetTime, "" + levelInfo.targetScores.get(0)));
		}
		UiGroup medal = getChild("spMedal");
		medal.setScaleCenter(medal.getRect().getCenterX(), medal.getRect().centerY);
		medal.setScale(.5f);
		// Stars map to the medal frame one below, so 3 stars show frame 2; no stars hides the
		// medal.
		if (info.stars > 0) {
			medal.setFrame(Math.max(0, info.stars - 1));
		} else {
			medal.setVisible(false);
		}

		int maxSkills = info.skills.size();
		for (int i = 0; i < 2; ++i) {
			SkillIconPanel skillImg = (SkillIconPanel) getChild("spSkill_" + i);
			UiText skillTxt = (UiText) getChild("txtSkill_" + i);
			if (i < maxSkills) {
				OInfoSkill skill = info.skills.get(i);
				skillImg.setSkillId(skill.id);
				skillTxt.setText(skill.name + " x" + model.getItemCountById(skill.id));
			} else {
				// Skill slots past the skill count get id -1 and the no-skill text.
				skillImg.setSkillId(-1);
				skillTxt.setText(TextStrings.localize("无需技能"));
			}
		}

		UiSprite spTrack = (UiSprite) getChild("spTrack");
		HubView hubView = new HubView();
		// For example, a 480 by 270 sprite gives a scale of 0.5 on both axes.
		hubView.setScaleX(spTrack.getWidth() / 960f);
		hubView.setScaleY(spTrack.getHeight() / 540f);

		spTrack.addContent(hubView);

		try {
			JSONObject json = new JSONObject(info.mapData);
			TrackView track = new TrackView(json.getJSONObject("Track"));
			track.setScaleX(spTrack.getWidth() / 960f);
			track.setScaleY(spTrack.getHeight() / 540f);
			spTrack.addContent(track);
		} catch (JSONException e) {
			Logger.log("LevelTab::bindLevel>>" + e);
		}
	}
}
