/*
 * Builds an alarm marker from the "CpAlarm" + trackId entry of the shared game.json asset, and
 * only logs a bad entry. On entering, it hides its own end child and starts two child clips
 * looping out of step.
 */
package cn.bravelin.p2.game.view.level;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.MovieClip;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.utils.Logger;

public class AlarmView extends UiGroup {
	public int trackId;
	public int lineIndex;

	public AlarmView(int trackId, int lineIndex) {
		this.trackId = trackId;
		this.lineIndex = lineIndex;
		try {
			JSONObject obj = ((JSONObject)AssetStore.getAsset("bravelin/game.json")).getJSONObject("CpAlarm" + trackId);
			super.initWithJson(obj, null);
		} catch(JSONException e) {
			Logger.log("CpAlarm::initWithJson>>" + "CpAlarm" + trackId + " error: " + e);
		}
	}

	@Override
	public void onEnter() {
		super.onEnter();
		UiGroup end = this.getChildByName("track_1_End" + trackId);
		if(end != null) {
			end.setVisible(false);
		}
		// mc1 starts at frame 0 and mc2 at its middle frame (frame 10 of 20, for example), so the
		// loops run half a cycle apart. Both must exist and be MovieClips.
		UiGroup mc1 = this.getChildByName("mc1");
		UiGroup mc2 = this.getChildByName("mc2");
		
		((MovieClip)mc1).gotoAndLoop(0);
		((MovieClip)mc2).gotoAndLoop(((MovieClip)mc2).totalFrames / 2);
	}
}
