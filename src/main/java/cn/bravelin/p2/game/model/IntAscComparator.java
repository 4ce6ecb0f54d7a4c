/*
 * Raw Comparator that orders Integer values ascending by subtraction. LevelGenerator.sortIds uses
 * it for its threshold lists.
 */
package cn.bravelin.p2.game.model;

import java.util.Comparator;

class IntAscComparator implements Comparator {
	final LevelGenerator	owner;

	IntAscComparator(LevelGenerator owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	public int compare(Object o1, Object o2) {
		return compareInts((Integer) o1, (Integer) o2);
	}

	public int compareInts(Integer i1, Integer i2) {
		int x = (int) i1;
		int y = (int) i2;
		return (x - y);
	}
}
