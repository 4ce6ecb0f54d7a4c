/*
 * Tracks which first-time tutorial steps the player has completed and announces step changes
 * through EventCenter. Completed steps are kept in a JSON object under keys "step_N", which is
 * loaded from the SharedObject key "fte" and saved back there. trigger sets currentStep and
 * dispatches EVENT_TRIGGER, but only for a step with no recorded key whose precondition holds.
 * finish records the step, clears currentStep and dispatches EVENT_FINISH, and refresh re-sends
 * EVENT_FINISH with the current step. Screens reach it through the static instance field.
 */
package cn.bravelin.p2.ui.fte;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.MapIconInfo;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FteManager {
	public static final int STEP_1 = 1;
	public static final int STEP_2 = 2;
	public static final int STEP_3 = 3;
	public static final int STEP_4 = 4;
	public static final int STEP_5 = 5;
	public static final int STEP_6 = 6;
	public static final int STEP_7 = 7;
	public static final int STEP_8 = 8;
	public static final int STEP_9 = 9;
	public static final int STEP_10 = 10;
	public static final int STEP_11 = 11;
	public static final int STEP_12 = 12;
	
	public static final int EVENT_TRIGGER = 10001;
	public static final int EVENT_FINISH = 10002;
	
	public static final int DEFAULT_TOY_ID = 1001;
	public static final int DEFAULT_COUNT = 4;
	
	/**
	 * Stays null if the stored text fails to parse, because the catch only logs.
	 */
	private JSONObject progress;
	/**
	 * The step last triggered and not yet finished; 0 means none.
	 */
	private int currentStep;
	
	public static FteManager instance;
	public static boolean initialized = false;

	public FteManager() {
		String stored = SharedObject.getString("fte");
		try {
			if (stored != null && stored.length() > 0)
				progress = new JSONObject(stored);
			else
				progress = new JSONObject();
		} catch (JSONException e) {
			Logger.log("FteManager::" + e);
		}
	}
	
	public void reset() {
	}
	
	public boolean isFinished(int step) {
		boolean finished = false;
		try {
			// getBoolean throws for a missing key, so an unrecorded step is logged and reads as
			// false.
			finished = progress.getBoolean("step_" + step);
		} catch (JSONException e) {
			Logger.log("FteManager::isFinished" + e);
		}
		return finished;
	}
	
	public boolean trigger(int step) {
		Logger.log("trigger: " + step + " " + currentStep);
		// The presence of the key blocks a re-trigger, whatever value it holds.
		if (progress.has("step_" + step) || !canTrigger(step))
			return false;
		currentStep = step;
		EventCenter.dispatch(EVENT_TRIGGER, step);
		return true;
	}
	
	private boolean canTrigger(int step) {
		DataCenter dat = DataCenter.instance;
		switch (step) {
		case STEP_5:
			MapIconInfo info = dat.getMapIcons().get(0);
			// Needs the first map icon to still be locked with enough claws: unlockStar 3 with 3
			// claws gives true, with 2 claws false.
			return !info.unlocked && info.config.unlockStar <= dat.getClawCount();
		case STEP_12:
			// Step 12 can only follow a recorded step 11.
			return progress.has("step_" + STEP_11);
		default:
			return true;
		}
	}
	
	public void finish(int step) {
		Logger.log("finish: " + step + " " + currentStep);
		// A finish for any step other than the current one changes nothing, but EVENT_FINISH is
		// still dispatched with the unchanged currentStep.
		if (step == currentStep) {
			// only steps from 5 on are stored
			if (step >= STEP_5) {
				try {
					progress.put("step_" + step, true);
					SharedObject.setString("fte", progress.toString());
				} catch (JSONException e) {
					Logger.log("FteManager::finish" + e);
				}
			}
			currentStep = 0;
		}
		// After a matching finish, this sends 0.
		EventCenter.dispatch(EVENT_FINISH, currentStep);
	}
	
	public void refresh() {
		EventCenter.dispatch(EVENT_FINISH, currentStep);
	}
}
