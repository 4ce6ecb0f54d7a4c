/*
 * Orders map items by z() ascending and, on equal z(), by y() descending, returning 0 only when
 * both match; with equal z(), y() 100 sorts before y() 50.
 */
package cn.bravelin.p2.game.view.map;

import org.andengine.entity.c;
import org.andengine.entity.d;

class MapZOrderComparator implements d {
	final MapView layer;
	MapZOrderComparator(MapView view){
		layer = view;
	}

	@Override
	public int compare(Object o, Object o1) {
		return compareItems((c) o, (c) o1);
	}

	public int compareItems(final c a, final c b) {

		return a.z() > b.z() ? 1 : a.z() < b.z() ? -1 : a.y() > b.y() ? -1
				: a.y() < b.y() ? 1 : 0;
	}
}
