package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.Unit;

/**
 * Rules that judge when a match occurs
 */
public class MatchRules {
	/**
	 * Kinds must be equal. Kind 1 is judged by slots; any other kind is judged by cost, hp and
	 * active.
	 */
	public static boolean canMatch(Unit one, Unit other) {
		if (one.kind != other.kind) return false;

		if (one.kind == 1) { // Toys
			return canMatchSameType(one, other);
		}

		return canMatchByEntry(one, other);
	}

	/**
	 * Requires equal count and index and no slot where both are positive. So [0, 7, 0] matches [4,
	 * 0, 0], but not [0, 5, 0].
	 */
	private static boolean canMatchSameType(Unit one, Unit other) {
		if (one.count != other.count) return false;

		if (one.index != other.index) return false;

		for (int i = 0; i < one.slot; ++i) {
			if (one.values[i] > 0 && other.values[i] > 0) {
				return false; // Conflict.
			}
		}

		return true;
	}

	/**
	 * Equal cost, different hp, and neither unit already active.
	 */
	private static boolean canMatchByEntry(Unit one, Unit other) {
		if (one.cost != other.cost) return false;
		if (one.hp == other.hp) return false;
		if (one.active || other.active) return false; // Already active.
		return true;
	}

	/**
	 * For kind 1, copies one's values into other's zero slots and leaves one unchanged: [4, 0, 0]
	 * into [0, 7, 0] gives [4, 7, 0]. For other kinds it only activates other.
	 */
	public static void applyMatch(Unit one, Unit other) {
		if (one.kind == 1) {
			for (int i = 0; i < one.slot; ++i) {
				if (other.values[i] == 0)
					other.values[i] = one.values[i]; // Full fill
			}
		}
		else {
			other.active = true; // Apply ball effect
		}
	}

	/**
	 * An active unit counts as filled for any kind. Kind 1 is filled once no slot is zero; other
	 * kinds are filled only through active.
	 */
	public static boolean isFilled(Unit unit) {
		if (unit.active) return true;
		if (unit.kind == 1) {
			for (int i = 0; i < unit.slot; ++i) {
				if (unit.values[i] == 0) return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Zero and negative entries are not counted.
	 */
	public static int countPositive(int[] array) {
		int count = 0;
		for (int i : array) {
			if (i > 0) count++;
		}
		return count;
	}

}
