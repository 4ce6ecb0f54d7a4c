/*
 * Drives the in-level rules directly on a LevelModel that the level helper wires by hand, without
 * running a level. Each test builds parts and blockers with part and blocker, then calls
 * MatchRules, MatchDetector (model.ticker), ScoreCounter or LevelState.checkResult and asserts on
 * unit fields, scores and the finished and success flags. loadConfig reads a fresh OConfig before
 * every test, so levels 1, 2 and 5 and the map key points come from the bundled config. Time is
 * passed as explicit seconds to update and checkResult, except for the combo window, which is
 * waited out with a real sleep.
 */
package cn.bravelin.p2.game.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bravelin.app.GameRun;
import cn.bravelin.p2.game.obj.LevelPath;
import cn.bravelin.p2.game.obj.SpecialUnit;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OInfoLevel;
import cn.bravelin.p2.model.vo.OKeyPoint;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

/**
 * The level rules under LevelModel: MatchRules, MatchDetector, ScoreCounter and
 * LevelState.checkResult, fed with the bundled config's levels and with units made as
 * LevelGenerator makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private OConfig cfg;

	@Before
	public void loadConfig() throws Exception {
		cfg = new OConfig();
		// Only the "cfg" object is read; level and part depend on its levels, map key points and
		// toy levels, so they must run after this.
		cfg.unserialize(GameRun.config().getJSONObject("cfg"));
	}

	/** The model as loadLevel leaves it for the rules, with no toy in battle and the level's lines copied `lineCount` times. */
	private LevelModel level(int id, int lineCount, ArrayList<ToyUpgradeInfo> toys) {
		LevelModel model = new LevelModel();
		// There is no break, so if two levels share an id the last one wins; with no match
		// levelInfo stays null and reading targetTime throws.
		for (OInfoLevel info : cfg.level) {
			if (info.id == id) model.levelInfo = info;
		}
		model.powerStats = new PowerStats(toys);
		model.levelState = new LevelState(model);
		model.scoreCounter = new ScoreCounter(model);
		model.ticker = new MatchDetector(model);
		model.targetTime = model.levelInfo.targetTime;
		model.lines = new ArrayList<LevelLine>();
		for (int i = 0; i < lineCount; i++) {
			LevelLine line = new LevelLine(i);
			// Every line copies the level's first line, so all lines share one track shape and one
			// totalLength.
			line.levelLine = model.levelInfo.lines.get(0);
			line.lineTrack = new LevelPath(line.levelLine);
			model.lines.add(line);
		}
		return model;
	}

	/** A toy part as LevelGenerator.createToy makes it: the part list is the map key point of the level mode. */
	private Unit part(LevelModel model, int toyType, int position) {
		ArrayList<Integer> parts = null;
		// Only map 0 is searched; the key point whose value equals the level mode holds the part
		// list, and with none matching parts stays null and size() throws.
		for (OKeyPoint kp : cfg.map.get(0).keyPoints) {
			if (kp.value == model.levelInfo.levelMode) parts = kp.value2;
		}
		Unit unit = new Unit();
		// hp holds the part's position within the toy and index the toy type.
		unit.hp = position;
		unit.count = model.levelInfo.toyModel;
		unit.index = toyType;
		unit.slot = parts.size();
		// One slot per part, with only the part's own slot set: for level 1 the assertions show
		// parts 1, 2 and 3, so position 1 gives {0, 2, 0}.
		unit.values = new int[unit.slot];
		unit.values[position] = parts.get(position);
		return unit;
	}

	/** A blocker as LevelGenerator.createBlocker makes it. */
	private static SpecialUnit blocker(int position) {
		SpecialUnit unit = new SpecialUnit();
		unit.cost = 101;
		// hp is the blocker's position; two blockers at one position never pair.
		unit.hp = position;
		return unit;
	}

	/** Parts of one toy with no shared slot match and merge into the tapped part; a full toy is filled. */
	@Test
	public void partsOfOneToyMatchAndMerge() {
		LevelModel model = level(1, 1, new ArrayList<ToyUpgradeInfo>()); // three parts per toy
		Unit head = part(model, 11, 0), body = part(model, 11, 1), feet = part(model, 11, 2);

		assertFalse("another toy's part", MatchRules.canMatch(head, part(model, 12, 1)));
		assertFalse("the same part twice", MatchRules.canMatch(head, part(model, 11, 0)));
		assertFalse("a part and a blocker", MatchRules.canMatch(head, blocker(0)));
		assertTrue(MatchRules.canMatch(head, body));

		// The first argument's slots merge into the second, the tapped part: head {1,0,0} into
		// body {0,2,0} gives {1,2,0}.
		MatchRules.applyMatch(head, body);
		assertArrayEquals(new int[] { 1, 2, 0 }, body.values);
		assertFalse(MatchRules.isFilled(body));
		// A fresh head overlaps slot 0 of the merged body, so it no longer matches.
		assertFalse("the merged part now holds the head", MatchRules.canMatch(part(model, 11, 0), body));

		assertTrue(MatchRules.canMatch(feet, body));
		MatchRules.applyMatch(feet, body);
		assertArrayEquals(new int[] { 1, 2, 3 }, body.values);
		assertTrue(MatchRules.isFilled(body));
	}

	/** Blockers pair by type at different positions; the tapped one turns active, counts as filled and pairs no more. */
	@Test
	public void blockersPairOnce() {
		SpecialUnit left = blocker(0), right = blocker(1);

		assertFalse("same position", MatchRules.canMatch(left, blocker(0)));
		assertTrue(MatchRules.canMatch(left, right));
		assertFalse(MatchRules.isFilled(right));

		MatchRules.applyMatch(left, right);
		assertTrue(right.active);
		assertTrue(MatchRules.isFilled(right));
		assertFalse("already active", MatchRules.canMatch(blocker(0), right));
	}

	/** After three idle seconds the detector hints the first matching pair, on another line or the same one, and drops the selection; a tap clears the hint. */
	@Test
	public void detectorHintsOnePairAfterThreeSeconds() {
		LevelModel model = level(2, 2, new ArrayList<ToyUpgradeInfo>());
		Unit a = part(model, 11, 0), b = part(model, 12, 0), c = part(model, 12, 1), d = part(model, 11, 1);
		model.lines.get(0).balls.add(a);
		model.lines.get(0).balls.add(b);
		model.lines.get(0).balls.add(c);
		model.lines.get(1).balls.add(d);
		model.activeBall = b;

		model.ticker.update(2f);
		assertFalse(a.paused || b.paused || c.paused || d.paused);
		assertSame(b, model.activeBall);

		model.ticker.update(1.5f);
		assertTrue("across the lines", a.paused && d.paused);
		assertFalse("only one pair", b.paused || c.paused);
		assertNull(model.activeBall);

		model.ticker.reset(); // a tap
		assertFalse(a.paused || d.paused);

		model.lines.get(1).balls.remove(d);
		model.ticker.update(3.5f);
		assertTrue("on one line", b.paused && c.paused);
		assertFalse(a.paused);

		model.lines.get(0).balls.remove(c);
		// a and b belong to different toys, so no pair is left and nothing is hinted.
		model.ticker.update(3.5f);
		assertFalse("no pair left", a.paused || b.paused);
	}

	/** A match scores nothing alone, 40 and 80 when it follows within a second; a miss or a pause ends the combo. */
	@Test
	public void combosScoreWithinOneSecond() throws InterruptedException {
		LevelModel model = level(1, 1, new ArrayList<ToyUpgradeInfo>());
		ScoreCounter counter = model.scoreCounter;
		Unit unit = part(model, 11, 0);

		// Within one combo the first match scores 0, the second 40 and the third 80: 0 + 40 + 80 =
		// 120.
		counter.recordCombo(unit);
		assertEquals(0, counter.score);
		counter.recordCombo(unit);
		counter.recordCombo(unit);
		assertEquals(40 + 80, counter.score);

		counter.resetCombo(); // a tap that matched nothing
		counter.recordCombo(unit);
		assertEquals(120, counter.score);

		// The one-second window is real time, so the match after the 1050 ms sleep starts a new
		// combo at 0 and the next one adds 40, giving 160.
		Thread.sleep(1050);
		counter.recordCombo(unit);
		assertEquals("the combo ran out", 120, counter.score);
		counter.recordCombo(unit);
		assertEquals(160, counter.score);
		assertEquals(160, counter.continueScore);
	}

	/** A finished toy scores 1000, the target colour up to 400 more, falling after the wait; a blocker 200; a toy in battle adds its score power. */
	@Test
	public void finishedToyAndColourBonus() {
		ArrayList<ToyUpgradeInfo> toys = new ArrayList<ToyUpgradeInfo>();
		ToyUpgradeInfo toy = new ToyUpgradeInfo();
		// The assertions show this score power as +10%, so a finished toy gives 1000 × 1.1 = 1100.
		toy.currentLevel = cfg.toyLevel.get(1); // score power 1000: +10%
		toys.add(toy);
		LevelModel model = level(5, 1, toys); // colour time 5, wait 1
		ScoreCounter counter = model.scoreCounter;
		model.lastColorToy = 11;

		// Every recordColorBall call also records a finished toy at 1100, so three calls give
		// 3300.
		model.colorTimer = 3;
		counter.recordColorBall(part(model, 12, 0));
		assertEquals("another colour", 0, counter.colorScore);
		assertEquals(1100, counter.toyScore);

		// A timer of 0.5 is within the 1 s wait, so the full 400 × 1.1 = 440 is given.
		model.colorTimer = 0.5f;
		counter.recordColorBall(part(model, 11, 0));
		assertEquals("within the wait", 440, counter.colorScore);

		// At 3.5 s the bonus falls to 200 × 1.1 = 220, half of the full one.
		model.colorTimer = 3.5f;
		counter.recordColorBall(part(model, 11, 0));
		assertEquals("half the colour time", 440 + 220, counter.colorScore);
		assertEquals(3300, counter.toyScore);

		counter.recordSpecialBall(blocker(0));
		assertEquals(220, counter.itemScore);
		// score sums the three counters: 3300 + (440 + 220) + 220 = 4180.
		assertEquals(3300 + 660 + 220, counter.score);
	}

	/** Mode 61 is won at the target toy count, even with a line at its end, and lost when a line reaches its end first. */
	@Test
	public void collectModeEnds() {
		LevelModel model = level(1, 1, new ArrayList<ToyUpgradeInfo>()); // two toys
		LevelLine line = model.lines.get(0);
		Unit front = part(model, 11, 0);
		line.balls.add(front);
		front.distance = line.lineTrack.totalLength - 1;
		model.finishToyNum = 1;

		model.levelState.checkResult(0.1f);
		assertFalse(model.levelState.finished);

		// At exactly totalLength the line counts as reached; with one of two toys done, the level
		// is lost.
		front.distance = line.lineTrack.totalLength;
		model.levelState.checkResult(0.1f);
		assertTrue(model.levelState.finished);
		assertFalse(model.levelState.success);

		// A new LevelState starts unfinished, so the next check is judged afresh while front still
		// sits at the end.
		model.levelState = new LevelState(model);
		model.finishToyNum = 2;
		model.levelState.checkResult(0.1f);
		assertTrue(model.levelState.finished && model.levelState.success);
	}

	/** Mode 62 ends at the target time, won at the first target score; a line at its end does not end it. */
	@Test
	public void timedModeEnds() {
		LevelModel model = level(5, 1, new ArrayList<ToyUpgradeInfo>()); // 10 s, 1000 points
		LevelLine line = model.lines.get(0);
		Unit front = part(model, 11, 0);
		line.balls.add(front);
		front.distance = line.lineTrack.totalLength;
		model.scoreCounter.score = 999;

		model.elapsed = 9.9f;
		model.levelState.checkResult(0.1f);
		assertFalse(model.levelState.finished);

		model.elapsed = 10f;
		// At exactly 10 s with 999 < 1000 points the level ends lost; with 1000 below it ends won,
		// so the target is met at equality.
		model.levelState.checkResult(0.1f);
		assertTrue(model.levelState.finished);
		assertFalse(model.levelState.success);

		model.levelState = new LevelState(model);
		model.scoreCounter.score = 1000;
		model.levelState.checkResult(0.1f);
		assertTrue(model.levelState.finished && model.levelState.success);
	}
}
