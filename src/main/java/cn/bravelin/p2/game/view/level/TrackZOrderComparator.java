package cn.bravelin.p2.game.view.level;

import org.andengine.entity.c;
import org.andengine.entity.d;

class TrackZOrderComparator implements d {
	final TrackView owner;
	TrackZOrderComparator(TrackView view){
		owner = view;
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
