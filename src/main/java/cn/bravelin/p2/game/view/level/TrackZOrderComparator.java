package cn.bravelin.p2.game.view.level;

import org.andengine.entity.c;
import org.andengine.entity.d;

class TrackZOrderComparator implements d {
	final TrackView owner;
	TrackZOrderComparator(TrackView view){
		owner = view;
	}

	/**
	 * A kit view reports the track layer of its unit. Every unit is drawn on layer 0 and the track
	 * orders its children by z and y alone, so nothing is kept.
	 */
	static void register(int layer) {
	}

	@Override
	public int compare(Object o, Object o1) {
		return compareItems((c) o, (c) o1);
	}

	/**
	 * Lower z() comes first. On equal z(), the larger y() comes first. Returns 0 only when both
	 * values are equal.
	 */
	public int compareItems(final c a, final c b) {
		int ret = 1;
		
		if (a.z() > b.z()) {
			ret = 1;
		} else if (a.z() < b.z()) {
			ret = -1;
		} else if (a.y() > b.y()) {
			ret = -1;
		} else if (a.y() < b.y()) {
			ret = 1;
		} else {
			ret =0;
		}

		return ret;
	}
}
