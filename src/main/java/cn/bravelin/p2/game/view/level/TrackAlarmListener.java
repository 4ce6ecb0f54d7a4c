/*
 * Casts the payload of event 20016 to NamedSegment and has the owning TrackAlarmLayer show a
 * points popup for it. Other events are ignored.
 */
package cn.bravelin.p2.game.view.level;

import cn.bravelin.engine.core.EventListener;
import cn.bravelin.p2.game.obj.NamedSegment;

class TrackAlarmListener implements EventListener {
	final TrackAlarmLayer owner;
	TrackAlarmListener(TrackAlarmLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void onEvent(int eventType, Object data) {
		switch(eventType) {
			case 20016: {
				NamedSegment segment = (NamedSegment)data;
				owner.showPointsPopup(segment);
				break;
			}
		}
	}
}
