/*
 * Heads-up display for a level in progress: level number, target progress, an animated score with
 * medal thresholds, a colour timer bar, three toy power slots, and two skill buttons with counts
 * and a shared cooldown. populate reads the layout and registers HubLevelListener for 20101, 1003
 * and 1004; dispose removes them. A skill click casts the skill if an item is owned. Otherwise
 * buySkill blocks dragging, stores pendingSkill and starts a payment, and the listener settles it
 * on 1003 or 1004. onUpdate refreshes text, bars and cooldown every frame.
 */
package cn.bravelin.p2.ui.hub;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OInfoSkill;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.DialogQueue;
import cn.bravelin.p2.ui.LevelPowerPanel;
import cn.bravelin.p2.ui.ModelPanel;
import cn.bravelin.p2.ui.PausePanel;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.util.ItemViewUtil;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.modifier.NumberModifier;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.ImageNode;
import cn.bravelin.engine.ui.ProgressBar;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.engine.utils.TimeUtil;

import org.andengine.input.touch.TouchEvent;

import java.util.HashMap;

public class HubLevelScreen extends ModelPanel {
	private UiText txtTarget;
	private UiText txtScore;
	private ProgressBar colorProgress;
	private ImageNode buffLoader;
	private UiText buffText;
	/**
	 * Last lastColorToy seen, so the bar colour is only reset when it changes.
	 */
	private int lastColor;
	/**
	 * Highest score a count-up has been started toward.
	 */
	private int animatedScore = 0;
	/**
	 * Seconds left before a skill can be used again; 0 means ready.
	 */
	private float skillCooldown = 0f;
	/**
	 * Id of the skill being bought, or -1 for none; package-private so HubLevelListener can read
	 * and clear it.
	 */
	int pendingSkill = -1;

	private EventListener eventListener = new HubLevelListener(this);
	
	private ChallengeInfo level;
	
	public HubLevelScreen(ChallengeInfo level) {
		this.level = level;
		HashMap<String, Class> map = new HashMap<String, Class>();
		map.put("sp/SpPowerItem", LevelPowerPanel.class);
		loadLayout("bravelin/ui.json", "HubLevel", map);
	}
	
	@Override
	public void populate() {
		super.populate();

		LevelModel gameModel = LevelModel.instance;
		txtTarget = (UiText) getChild("txtTarget");
		txtScore = (UiText) getChild("txtScore");
		txtScore.setNumber(0);
		
		UiGroup grp = getChild("spLevel");
		String s = TextStrings.format("第{0}关", ""+level.levelId);
		// levelType 53 picks frame 0 and txtLevel1; any other type picks frame 1 and txtLevel2.
		if (gameModel.levelInfo.levelType == 53) {
			grp.gotoFrame(0);
			setChildText("txtLevel1", s, grp);
		} else {
			grp.gotoFrame(1);
			setChildText("txtLevel2", s, grp);
		}
		
		// Modes other than 61 and 62 leave the frame as the layout set it.
		if (gameModel.levelInfo.levelMode == 61) {
			getChild("spLevelType").gotoFrame(0);
		} else if (gameModel.levelInfo.levelMode == 62) {
			getChild("spLevelType").gotoFrame(1);
		}
		
		getChild("spIconScore").gotoFrame(0);
		
		grp = getChild("spColorBar");
		colorProgress = (ProgressBar) grp.getChild("colorProgress");
		// With a colour time, the group stays visible but the bar hides until onUpdate sees a
		// colour toy; without one, the whole group is hidden.
		if (gameModel.levelInfo.targetColorTime > 0)
			colorProgress.setVisible(false);
		else
			grp.setVisible(false);
		
		// Three power slots. Slots past the end of toys get null and show as empty.
		for (int i = 0; i < 3; i++) {
			LevelPowerPanel panel = (LevelPowerPanel) getChild("spPower_" + i);
			if (i < level.toys.size()) {
				panel.showLevelPower(level.toys.get(i).currentLevel);
			} else {
				panel.showLevelPower(null);
			}
		}
		
		// A slot with no skill goes to frame 1 and gets no listener here.
		for (int i = 0; i < 2; i++) {
			PulseButton btn = (PulseButton) getChild("skill_" + i);
			if (i < level.skills.size()) {
				ImageNode loader = (ImageNode) btn.getChild("loader");
				loader.load("icon_skill_" + level.skills.get(i).id);
				loader.setScale(0.35f);
				btn.setListener(this);
			} else {
				btn.gotoFrame(1);
			}
		}
		refreshSkills();
		
		buffText = (UiText) getChild("txtBuff");
		buffLoader = (ImageNode) getChild("buff");

		buffText.setText("");
		((PulseButton) getChild("btnPause")).setListener(this);
		EventCenter.addListener(20101, eventListener);
		EventCenter.addListener(1003, eventListener);
		EventCenter.addListener(1004, eventListener);
	}
	
	@Override
	public void dispose() {
		level = null;
		buffText = null;
		txtTarget = null;
		txtScore = null;
		buffLoader = null;
		colorProgress = null;
		
		EventCenter.removeListener(20101, eventListener);
		EventCenter.removeListener(1003, eventListener);
		EventCenter.removeListener(1004, eventListener);
		super.dispose();
	}
	
	@Override
	public void onButtonClick(PulseButton btn, TouchEvent event) {
		// Every click is ignored unless the level is running.
		if (LevelModel.instance.levelState.isRunning()) {
			if (btn.name.equals("btnPause")) {
				LevelModel.instance.blockDrag();
				UiRoot.getInstance().showWindow(new PausePanel());
			} else if (btn.name.indexOf("skill_") > -1) {
				// The index comes from the name suffix: "skill_1" gives 1, which is then checked
				// against the skill count.
				int idx = Integer.parseInt(btn.name.substring("skill_".length()));
				if (idx < level.skills.size()) {
					OInfoSkill info = level.skills.get(idx);
					// One cooldown covers both skill buttons.
					if (skillCooldown > 0f) {
						DialogQueue.queueText(TextStrings.localize("魔法冷却中"));
					} else {
						int id = info.id;
						if (DataCenter.instance.getItemCountById(id) > 0) {
							castSkill(id);
						} else {
							buySkill(id);
						}
					}
				}
			}
		}
	}
	
	// no item left: pause dragging and offer a purchase
	void buySkill(int id) {
		// Dragging stays blocked until the listener receives 1003 or 1004.
		pendingSkill = id;
		LevelModel.instance.blockDrag();
		if (id == 3000) {
			PayUtil.showPromo(5, id);
		} else {
			PayUtil.pay(2, id);
		}
	}

	void castSkill(int id) {
		// Id 3000 casts even with no item left. A failed addSkill shows a conflict message and
		// starts no cooldown.
		if (DataCenter.instance.getItemCountById(id) > 0 || id == 3000) {
			if (!LevelModel.instance.skills.addSkill(id)) {
				DialogQueue.queueText("魔法冲突");
			} else {
				model.useSkill(id);
				OInfoSkill info = findSkill(id);
				if (info != null) {
					// If the id is not among this level's skills, no cooldown or buff icon is set.
					skillCooldown = info.CD;
					buffLoader.load("icon_skill_" + info.id);
					buffLoader.setScale(0.2f);
					buffLoader.setVisible(true);
				}
				refreshSkills();
			}
		}
	}

	final void refreshSkills() {
		for (int i = 0; i < 2; i++) {
			PulseButton btn = (PulseButton) getChild("skill_" + i);
			if (i < level.skills.size()) {
				OInfoSkill info = level.skills.get(i);
				// When none are owned and PayUtil reports the price text for 2 as shown, the price
				// replaces the count.
				if (model.getItemCountById(info.id) == 0 && PayUtil.isPayTextShown(2)) {
					PayUtil.showPriceDetail((UiText) btn.getChild("txt"), 2);
				} else {
					String s = TextStrings.format("{0}个", "" + model.getItemCountById(info.id));
					setChildText("txt", s, btn);
				}
			}
		}
	}
	
	private OInfoSkill findSkill(int id) {
		// Returns the first skill with a matching id, or null.
		int count = level.skills.size();
		for (int i = 0; i < count; i++) {
			OInfoSkill info = level.skills.get(i);
			if (info.id == id) {
				return info;
			}
		}
		return null;
	}
	
	@Override
	protected void onUpdate(float pSecondsElapsed) {
		// In this method, model means LevelModel.instance, not the panel's inherited field.
		LevelModel model = LevelModel.instance;
		OInfoLevel info = model.levelInfo;
		if (info.levelMode == 61) {
			txtTarget.setText(model.finishToyNum + "/" + info.targetToyNum);
		} else if (info.levelMode == 62) {
			// Clamped at zero: a target of 60 with 61.5 elapsed shows 0.
			long time = Math.max((long) (model.targetTime - model.elapsed), 0);
			txtTarget.setText(TimeUtil.formatTime(time));
		}
		int score = model.scoreCounter.score;
		// The number currently shown, which lags the real score while a count-up runs.
		int shownScore = Integer.parseInt(txtScore.getText());
		// Example: shown 120, score 150 sets animatedScore to 150 and starts a 0.3s count-up from
		// 120 to 150. While the score stays at 150, no restart happens.
		if (animatedScore < score) {
			animatedScore = score;
			txtScore.clearModifiers();
			txtScore.addModifier(new NumberModifier(0.3f, shownScore, model.scoreCounter.score));
		}
		
		// Thresholds must be strictly exceeded. With targets 100, 200, 300, a shown score of 250
		// switches the icon to frame 1 with medal frame 1, while exactly 100 changes nothing.
		if (shownScore > info.targetScores.get(0)) {
			getChild("spIconScore").gotoFrame(1);
			UiGroup medal = getChild("spIconScore").getChild("spMedal");
			if (shownScore > info.targetScores.get(2)) {
				medal.gotoFrame(2);
			} else if (shownScore > info.targetScores.get(1)) {
				medal.gotoFrame(1);
			} else {
				medal.gotoFrame(0);
			}
		}
		if (info.targetColorTime > 0) {
			if (model.lastColorToy > 0) {
				if (model.lastColorToy != lastColor) {
					lastColor = model.lastColorToy;
					if (lastColor > 0) {
						colorProgress.setVisible(true);
						org.andengine.util.color.a color = org.andengine.util.color.c.a(TimeUtil.parseColor(ItemViewUtil.getQualityColor(lastColor)));
						color.g(1f);
						colorProgress.setColor(color);
					}
					else
						colorProgress.setVisible(false);
				}
				if (lastColor > 0) {
					// Example: colorTimer 5, wait time 2 and colour time 6 give 1 - 0.5 = 0.5. The
					// bar is full until the wait ends and empty once wait plus colour time have
					// passed.
					float f = 1f - Math.min(1f, Math.max(0f, (model.colorTimer - info.targetColorWaitTime) / info.targetColorTime));
					colorProgress.setProgress(f);
				}
			}
		}

		// Cooldown only runs while the level is neither paused nor finished; on reaching zero it
		// clears the buff icon and text.
		if (skillCooldown > 0f && !model.levelState.paused && !model.levelState.finished) {
			skillCooldown -= pSecondsElapsed;
			if (skillCooldown <= 0f) {
				skillCooldown = 0f;
				buffLoader.setVisible(false);
				buffText.setText("");
			} else {
				// The remaining time is cast to long, dropping the fraction, before formatting.
				buffText.setText(TimeUtil.formatTime((long) skillCooldown));
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
