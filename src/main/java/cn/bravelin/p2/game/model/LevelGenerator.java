/*
 * Produces the units a level feeds into its lines, from the level's OInfoLevel data. Ordinary toys
 * come in batches: refill moves a difficulty-sized share into a shuffled ready list, first topping
 * up a waiting queue by whole cycles. Difficulty rises through updateDifficulty up to a cap. Boss
 * toys and blockers are built once at construction, each with sorted thresholds on
 * provider.finishToyNum. ToyPicker checks hasBossToyDue or hasBlockerDue, polls the smallest
 * threshold and takes a unit from getLeftToys or getBlockers.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.SpecialUnit;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.engine.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class LevelGenerator {

	// <constants>
	private OInfoLevel		info;
	private LevelModel		provider;
	public int				levelMode;

	private LinkedList<Unit>	waiting;
	private ArrayList<Unit>		ready;
	private ArrayList<Unit>		toys;

	/**
	 * Ascending thresholds; a boss toy is due once finishToyNum exceeds the smallest one.
	 */
	private ArrayList<Integer>	toyIds;
	private int				totalCount;
	private int				lineCount;

	private ArrayList<Integer>	blockerIds;
	private ArrayList<SpecialUnit>	blockers;

	private ArrayList<Integer>	lineToyIds;
	/**
	 * Round-robin cursor into lineToyIds, kept in [0, size).
	 */
	private int				lineIndex;	// LINE_INDEX of picking

	// <variables>
	private ArrayList<Integer>	levelToyList;
	/**
	 * Level data stores difficulty in thousandths, so min 300 starts this at 0.3.
	 */
	public float				difficulty;

	public LevelGenerator(LevelModel provider) {
		this.provider = provider;
		this.info = provider.levelInfo;
		this.difficulty = info.difficult.min * 0.001f;

		waiting = new LinkedList<Unit>();
		ready = new ArrayList<Unit>();
		// The size of this list is the number of slots in every toy that createToy builds.
		levelToyList = DataCenter.instance.getPointIds(info.levelMode);

		generateLines();
		generateToys();
		generateBlockers();
	}

	private void generateLines() {
		lineToyIds = new ArrayList<Integer>();
		// Line toy ids are copied only when targetColorTime > 0; otherwise the list stays empty
		// and nextLineToy returns 0.
		if (info.targetColorTime > 0) {
			int count = info.lineToyIds.size();
			for (int i = 0; i < count; i++) {
				int type = info.lineToyIds.get(i);
				lineToyIds.add(type);
			}
		}
	}

	private void generateToys() {
		if (provider.bossToyId > 0) {
			toys = new ArrayList<Unit>();
			toyIds = new ArrayList<Integer>();

			// Thresholds fall in [0, 70% of targetToyNum); for example targetToyNum 20 gives count
			// 14.
			int count = (int) (info.targetToyNum * 0.7f);
			ArrayList<Integer> rnd = TimeUtil.randomIntList(count);

			Unit toy;
			int n = levelToyList.size();
			// One boss toy per slot i, each with only slot i filled, so n toys and n thresholds
			// are made.
			for (int i = 0; i < n; i++) {
				toy = createToy(provider.bossToyId, n, i);
				toys.add(toy);

				// rnd at the startup time
				if (rnd.size() > 0) {
					// remove(int) takes out the element at a random index, so thresholds are drawn
					// from rnd without repeats until it runs out.
					int id = (int) (Math.random() * rnd.size());
					id = rnd.remove(id);
					toyIds.add(id);
				}
				else {
					int id = (int) (Math.random() * (count));
					toyIds.add(id);
				}
			}
			sortIds(toyIds);
		}
	}

	private void generateBlockers() {
		if (provider.startCount > 0) {
			blockers = new ArrayList<SpecialUnit>();
			blockerIds = new ArrayList<Integer>();

			// Each of startCount rounds makes two blockers, with hp 0 and 1, around one random
			// threshold under 90% of targetToyNum.
			int count = (int) (info.targetToyNum * 0.9f);
			int n = provider.startCount;
			for (int j = 0; j < n; j++) {
				int id = (int) (Math.random() * count);
				for (int i = 0; i < 2; i++) {
					SpecialUnit toy = createBlocker(101, i);
					blockers.add(toy);
					// (random − 0.5) × 2 lies in [−1, 1), so ofs rounds to −1, 0 or 1. For id 7
					// the thresholds land in 6..8, clamped to [0, count].
					int ofs = Math.round((float) (Math.random() - 0.5) * 2);
					blockerIds.add(Math.min(count, Math.max(0, id + ofs)));
				}
			}
			sortIds(blockerIds);
		}
	}

	private void sortIds(ArrayList<Integer> ids) {
		Collections.sort(ids, new IntAscComparator(this));
	}

	/**
	 * Clears and drops the queues and toy lists. Other methods dereference them, so nothing else
	 * may be called afterwards.
	 */
	public void release() {
		provider = null;
		info = null;
		waiting.clear();
		waiting = null;
		ready.clear();
		ready = null;
		levelToyList.clear();
		levelToyList = null;
		lineToyIds.clear();
		lineToyIds = null;

		if (toys != null) {
			toys.clear();
			toys = null;
		}
		if (toyIds != null) {
			toyIds.clear();
			toyIds = null;
		}
	}

	/**
	 * Adds delta/1000 per unit of deltaTime, capped at max/1000. For example, delta 10 and
	 * deltaTime 0.5 add 0.005.
	 */
	public void updateDifficulty(float deltaTime) {
		difficulty += info.difficult.delta * 0.001f * deltaTime;
		difficulty = Math.min(info.difficult.max * 0.001f, difficulty);
	}

	// <Timed Mode>
	public int nextLineToy() {
		// Cycles through the line ids in order: [3, 5] yields 3, 5, 3, and so on.
		int value = 0;
		if (lineToyIds.size() > 0) {
			value = lineToyIds.get(lineIndex++);
			lineIndex %= lineToyIds.size();
		}
		return value;
	}

	// EQUIP
	public ArrayList<Unit> getToys() {
		return ready;
	}

	public ArrayList<Unit> getLeftToys() {
		return toys;
	}

	/**
	 * Removes the smallest threshold; it throws on an empty list, so callers check hasBossToyDue
	 * first.
	 */
	public int pollBossToyDue() {
		return toyIds.remove(0);
	}

	/**
	 * Due once finishToyNum exceeds any stored count. Because the list is sorted, index 0 is then
	 * due too, which is what pollBossToyDue removes.
	 */
	public boolean hasBossToyDue() {
		if (toyIds != null) {
			for (int i = 0, n = toyIds.size(); i < n; i++) {
				int id = toyIds.get(i);
				if (provider.finishToyNum > id) return true;
			}
		}
		return false;
	}

	// ----------------------------------------------------------------
	public ArrayList<SpecialUnit> getBlockers() {
		return blockers;
	}

	public int pollBlockerDue() {
		return blockerIds.remove(0);
	}

	/**
	 * Same rule as hasBossToyDue, applied to the blocker thresholds.
	 */
	public boolean hasBlockerDue() {
		if (blockerIds != null) {
			for (int i = 0, n = blockerIds.size(); i < n; i++) {
				int id = blockerIds.get(i);
				if (provider.finishToyNum > id) return true;
			}
		}
		return false;
	}

	// ----------------------------------------------------------------
	/**
	 * Generate the list of toy for now line.
	 */
	public void refill() {
		// totalCount is the number of units that one fillPool cycle produces.
		totalCount = info.lineToyIds.size() * levelToyList.size();
		// For example, 3 line types × 4 points × difficulty 0.3 = 3.6, which rounds up to 4.
		lineCount = (int) Math.ceil(info.lineToyIds.size() * levelToyList.size() * difficulty);

		// Topping up first keeps poll from returning null into the ready list.
		if (waiting.size() < lineCount) fillPool();

		// move the units of this line into the ready list
		for (int i = 0; i < lineCount; i++) {
			ready.add(waiting.poll());
		}

		// The shuffle also mixes units already in ready, including boss toys and blockers that
		// ToyPicker inserted.
		Collections.shuffle(ready);
	}

	/**
	 * Fill the waiting pool to keep a min size of units.
	 */
	private void fillPool() {
		// For example, lineCount 4, 1 waiting unit and totalCount 12 give ceil(3/12) = 1 cycle.
		int cycles = (int) Math.ceil((lineCount - waiting.size()) * 1.0 / totalCount);

		Unit toy;
		for (int c = 0; c < cycles; c++) {
			for (int j = 0, n = info.lineToyIds.size(); j < n; j++) {
				int type = info.lineToyIds.get(j);
				for (int i = 0, p = levelToyList.size(); i < p; i++) {
					toy = createToy(type, p, i);
					waiting.offer(toy);
				}
			}
		}
	}

	/**
	 * cost holds the type and hp the position. canMatchByEntry pairs units with equal cost and
	 * different hp, so each hp-0 blocker can match any hp-1 blocker.
	 */
	private SpecialUnit createBlocker(int type, int position) {
		SpecialUnit unit = new SpecialUnit();
		unit.cost = type;
		unit.hp = position;
		return unit;
	}

	/**
	 * Only slot position is non-zero: count 3, position 1 and list [4, 7, 9] give values [0, 7,
	 * 0]. Toys sharing index and count but with different positions merge without conflict.
	 */
	private Unit createToy(int type, int count, int position) {
		Unit unit = new Unit();
		unit.hp = position;
		unit.count = info.toyModel;
		unit.index = type;
		unit.slot = count;
		unit.values = new int[unit.slot];
		for (int i = 0; i < count; i++) {
			unit.values[i] = 0;
		}
		unit.values[position] = levelToyList.get(position);
		return unit;
	}

}
