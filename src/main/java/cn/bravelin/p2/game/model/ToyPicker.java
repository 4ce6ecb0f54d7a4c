/*
 * Chooses the next unit for one LevelLine. pick first returns units handed back through push, most
 * recent first. Otherwise it may slip a due boss toy and a due blocker into the front of the
 * generator's ready list. It then takes the first ready unit the line's key point allows,
 * refilling once if none qualifies. init must run before push or pick.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.model.vo.OKeyPoint;

import java.util.ArrayList;
import java.util.LinkedList;

public class ToyPicker {

	private LevelLine		line;
	private LevelGenerator	generator;

	private LinkedList<Unit>	pending;
	private ArrayList<Integer>	lineToys;
	private OKeyPoint			keyPoint;

	public void init(LevelLine line, LevelGenerator generator) {
		this.line = line;
		this.generator = generator;
		// Prefers the key point from findKeyPoint(71) and falls back to 75. isPickable
		// dereferences keyPoint, so the line needs one of them.
		keyPoint = line.findKeyPoint(71);
		if (keyPoint == null) {
			keyPoint = line.findKeyPoint(75);
		}
		pending = new LinkedList<Unit>();
	}

	public void release() {
		line = null;
		generator = null;
	}

	public void push(Unit toy) {
		pending.addFirst(toy);
	}

	public Unit pick() {
		Unit toy;
		if (!pending.isEmpty()) {
			toy = pending.removeFirst();
			// A pushed-back unit restarts at distance 0.
			toy.distance = 0;
		}
		else {
			// - POLL boss toy from generator
			if (generator.hasBossToyDue()) {
				// The threshold is polled only when a boss toy was actually taken, so an
				// unpickable boss stays due.
				toy = pickFrom(generator.getLeftToys());
				if (toy != null) {
					generator.pollBossToyDue();
					// insert at the toy list
					insertRandom(toy);
				}
			}

			// - POLL blocker from generator
			if (generator.hasBlockerDue()) {
				toy = pickFrom(generator.getBlockers());
				if (toy != null) {
					generator.pollBlockerDue();
					// insert at the toy list
					insertRandom(toy);
				}
			}

			toy = pickFrom(generator.getToys());
			// Even after refill this can be null when no ready unit is pickable.
			if (toy == null) {
				generator.refill();
				toy = pickFrom(generator.getToys());
			}
		}

		return toy;
	}

	private void insertRandom(Unit toy) {
		ArrayList<Unit> list = generator.getToys();
		// Index is in [0, min(size, 5)), so size 12 gives 0..4 and an empty list gives 0.
		int index = (int) (Math.random() * Math.min(list.size(), 5));
		list.add(index, toy);
	}

	private Unit pickFrom(ArrayList<?> list) {
		int i = 0, n = list.size();
		for (i = 0; i < n; i++) {
			Unit toy = (Unit) list.get(i);
			if (isPickable(toy)) {
				list.remove(i);
				return toy;
			}
		}
		return null;
	}

	/**
	 * With no values on the key point every unit passes. Otherwise the unit's hp must be listed,
	 * and kind 2 units always pass.
	 */
	private boolean isPickable(Unit toy) {
		return keyPoint.value2 == null || keyPoint.value2.size() == 0 || keyPoint.value2.indexOf(toy.hp) > -1 || toy.kind == 2;
	}

}
