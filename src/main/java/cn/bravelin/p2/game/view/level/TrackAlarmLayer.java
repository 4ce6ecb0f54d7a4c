/*
 * Overlays the track with one AlarmView per track end, the finger hint for the model's dragger,
 * and floating points text. Alarms are built once from the track's "track_1_End" children, and
 * each is tied to the level line whose last point lies nearest. Each frame, an alarm shows only
 * while the time bomb sound plays and its line is near its end. Event 20016 spawns a popup for the
 * given NamedSegment on UiRoot's mask layer.
 */
package cn.bravelin.p2.game.view.level;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ak;
import org.andengine.entity.modifier.al;
import org.andengine.entity.modifier.w;
import org.andengine.entity.modifier.z;
import org.andengine.util.modifier.ease.v;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.game.model.LevelLine;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.game.obj.NamedSegment;
import cn.bravelin.p2.game.obj.PathPoint;
import cn.bravelin.p2.ui.DialogQueue;
import cn.bravelin.p2.ui.UiRoot;

public class TrackAlarmLayer extends UiGroup {
	private TrackView track;
	private ArrayList<AlarmView> alarms;
	private FingerView finger;
	private EventListener listener = new TrackAlarmListener(this);
	
	public TrackAlarmLayer(TrackView track) {
		super();
		this.track = track;
		buildAlarms();
		finger = new FingerView(LevelModel.instance.dragger);
		attachChild(finger);
		EventCenter.addListener(20016, listener);
	}
	
	private void buildAlarms() {
		//Alarm与TrackEnd重合
		ArrayList<UiGroup> ends = track.getChildrenByName("track_1_End");
		alarms = new ArrayList<AlarmView>();
		if(ends.size() > 0) {
			int len = ends.size();
			for(int i = 0; i < len; i++) {
				UiGroup end = ends.get(i);
				// The track id is the name's suffix after "track_1_End", so "track_1_End3" gives
				// 3. A suffix that is not a number throws NumberFormatException.
				int trackId = Integer.parseInt(end.name.substring("track_1_End".length()));
				// The alarm sits on the end marker and stays hidden until update shows it.
				int lineIndex = findNearestLine(end.getX(), end.getY());
				AlarmView alarm = new AlarmView(trackId, lineIndex);
				alarm.setPosition(end.getX(), end.getY());
				attachChild(alarm);
				alarm.setVisible(false);
				alarms.add(alarm);
			}
		}
	}
	
	// index of the line whose last track point is closest to (x, y)
	private int findNearestLine(float x, float y) {
		// Squared distances are compared, so no square root is needed. With no lines the result is
		// -1, and on ties the earlier line wins. The result is line.index, not the list position.
		LevelModel model = LevelModel.instance;
		float min = Float.MAX_VALUE;
		int nearest = -1;
		LevelLine line;
		List<LevelLine> lines = model.lines;
		int len = lines.size();
		for(int i = 0; i < len; i++) {
			line = lines.get(i);
			PathPoint[] points = line.lineTrack.points;
			// Each line's points array must hold at least one point.
			PathPoint last = points[points.length - 1];
			float dx2 = (last.x - x) * (last.x - x);
			float dy2 = (last.y - y) * (last.y - y);
			float mag = dx2 + dy2;
			if(mag < min) {
				min = mag;
				nearest = line.index;
			}
		}
		return nearest;
	}
	
	@Override
	protected void update(float dt) {
		if(alarms.size() > 0) {
			LevelModel model = LevelModel.instance;
			AlarmView alarm;
			int len = alarms.size();
			for(int i = 0; i < len; i++) {
				alarm = alarms.get(i);
				alarm.setVisible(model.timeBombSound.playing && model.getLine(alarm.lineIndex).nearEnd());
			}
		}
		super.update(dt);
	}
	
	void showPointsPopup(NamedSegment segment) {
		float startX = segment.from.x;
		float startY = segment.from.y;
		// The popup drifts to a random point up to 75 px either way from segment.from on each
		// axis.
		float targetX = startX + (-0.5f + (float)Math.random()) * 150.0f;
		float targetY = startY + (-0.5f + (float)Math.random()) * 150.0f;
		
		org.andengine.entity.text.b popup = DialogQueue.createTextWithFont("x" + segment.name, "white_18_brown", org.andengine.util.n.CENTER);
		// The RemoveOnFinishListener queues the popup for removal once the whole modifier chain
		// ends.
		popup.registerEntityModifier(new al(new RemoveOnFinishListener(this), 
			          new z(new w(0.8f, startX, targetX, startY, targetY, v.a()), new ak(0.8f, 0.4f, 1.0f)), 
			          new DelayModifier(0.1f), new org.andengine.entity.modifier.a(0.2f, 1.0f, 0.0f)));
		
		UiRoot.getInstance().addToMaskLayer(popup);
	}

	@Override
	public void onExit() {
		EventCenter.removeListener(20016, listener);
		finger = null;
		super.onExit();
	}
}
