package cn.bravelin.p2.game.view.level;

import org.andengine.entity.c;
import org.andengine.entity.d;

class TrackZOrderComparator implements d {
	/** The number of track layers in use: the highest layer a kit view registered, plus one. */
	static int layerCount;

	final TrackView owner;
	TrackZOrderComparator(TrackView view){
		owner = view;
	}

	/** A kit view records the track layer its unit is drawn on. */
	static void register(int layer) {
		layerCount = Math.max(layerCount, layer + 1);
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
