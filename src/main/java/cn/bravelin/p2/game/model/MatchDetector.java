/*
 * Finds one mergeable pair of balls across the level's lines to flag as a hint. Each update adds
 * deltaTime; once the total passes 3, update resets, clears level.activeBall and searches again. A
 * found pair is marked paused and remembered through matched, so the next reset can unpause the
 * balls.
 */
package cn.bravelin.p2.game.model;

import cn.bravelin.p2.game.obj.Unit;

import java.util.List;

/**
 * Match detector, checks if exists two balls that can merge
 */
public class MatchDetector {
	private LevelModel	level;
	/**
	 * Time accumulated since the last reset.
	 */
	private float		elapsed	= 0;
	private boolean		matched	= false;

	public MatchDetector(LevelModel level) {
		this.level = level;
	}

	public void update(float deltaTime) {
		elapsed += deltaTime;
		if (elapsed > 3) {
			reset();
			level.activeBall = null;
			findMatch(); // look for a mergeable pair every three seconds
		}
	}

	/**
	 * Each ball is tested first against later balls in its own line, then against every ball in
	 * later lines. This visits each pair once, and the first pair that can match ends the search.
	 */
	private void findMatch() {
		List<LevelLine> lines = level.lines;

		loop: for (int index = 0; index < lines.size(); index++) {
			LevelLine line = lines.get(index);

			// Test on the same row.
			for (int i1 = 0; i1 < line.balls.size(); i1++) {
				Unit current = line.balls.get(i1);

				for (int i2 = i1 + 1; i2 < line.balls.size(); i2++) {
					Unit other = line.balls.get(i2);
					if (MatchRules.canMatch(current, other)) {
						current.paused = true;
						other.paused = true;
						matched = true;
						break loop;
					}
				}

				// Cross test
				for (int i2 = index + 1; i2 < lines.size(); i2++) {
					LevelLine otherLine = lines.get(i2);

					for (int i = 0; i < otherLine.balls.size(); i++) {
						Unit other = otherLine.balls.get(i);

						if (MatchRules.canMatch(current, other)) {
							current.paused = true;
							other.paused = true;
							matched = true;
							break loop;
						}
					}
				}
			}
		}
	}

	/**
	 * When a match was flagged, sets paused to false on every ball in every line, not just the
	 * pair.
	 */
	public void reset() {
		if (matched) {
			List<LevelLine> lines = level.lines;

			int n = lines.size();
			for (int h = 0; h < n; h++) {
				LevelLine line = lines.get(h);
				for (int i = 0, p = line.balls.size(); i < p; i++)
					line.balls.get(i).paused = false;
			}
		}
		matched = false;
		elapsed = 0;
	}

	/**
	 * Drops the level reference; update must not run afterwards.
	 */
	public void release() {
		level = null;
	}

}
