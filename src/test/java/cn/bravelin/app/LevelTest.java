/*
 * Plays levels of the game end to end under Robolectric and checks what the player sees and what
 * gets saved. Each test builds a player JSON with the GameRun helpers and edits it before
 * startMain, because Main reads it when it starts. It then drives play by tapping found widgets
 * and advancing frames, and checks widget texts, the live LevelModel and the saved player. setUp
 * sends System.out both to the real stream and to a buffer, so records() can count the level
 * records the server answered. tearDown stops the run before putting System.out back. Purchases
 * change nothing unless GameSdk.payNextPurchase is called first.
 */
package cn.bravelin.app;

import static cn.bravelin.app.GameRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.celtgame.sdk.GameSdk;

import cn.bravelin.p2.game.model.LevelLine;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.game.obj.SpecialUnit;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.game.view.level.GameLayer;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.ui.PausePanel;
import cn.bravelin.p2.ui.PromoRewardWindow;
import cn.bravelin.p2.ui.TargetWindow;
import cn.bravelin.p2.ui.WinEndPanel;
import cn.bravelin.p2.ui.fte.FteScreen;
import cn.bravelin.p2.ui.hub.HubLevelScreen;
import cn.bravelin.p2.ui.hub.HubMapScreen;
import cn.bravelin.p2.ui.pop.ReadyGoPopup;
import cn.bravelin.p2.ui.pop.SkillPopup;
import cn.bravelin.p2.ui.start.StartWindow;

/**
 * A level through Main: its start window and start, play by taps on toy parts,
 * skills, pause, the win, the loss with its revive offer, and the results window.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	/**
	 * A fresh GameRun for each test, created in setUp and stopped in tearDown.
	 */
	private GameRun run;
	/**
	 * The System.out in place before setUp; the tee forwards to it and tearDown restores it.
	 */
	private PrintStream stdout;
	/** What is printed meanwhile; the game server stand-in prints each call it answers. */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// This must be read before setOut, or the tee would forward every byte to itself and never
		// return.
		stdout = System.out;
		// Autoflush is on, so printed lines reach the buffer at once; records() is polled while
		// play goes on.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				stdout.write(b);
				printed.write(b);
			}

			// Both write overloads send the same bytes, in the same order, to the terminal and to
			// the buffer.
			@Override
			public void write(byte[] b, int off, int len) {
				stdout.write(b, off, len);
				printed.write(b, off, len);
			}
		}, true));
		// The run is built after the tee is in place, so everything it prints is captured.
		run = new GameRun();
	}

	@After
	public void tearDown() {
		// Stopping first means output printed during shutdown still reaches the tee.
		run.stop();
		System.setOut(stdout);
	}

	/**
	 * Level 1's start window shows its goal, plays of today, skills and the toys in battle;
	 * btnStart loads the level with its tutorial; after it the target window waits for a touch once
	 * the lines are full, and the ready-go lets play start 2 s later.
	 */
	@Test
	public void startWindowShowsTheLevelAndStartsIt() throws Exception {
		JSONObject player = GameRun.player(1);
		// The toys entry 1001 is changed before startMain, since Main only reads the player when
		// it starts.
		GameRun.entry(GameRun.inventory(player, "toys"), 1001).put("state", 45);
		run.startMain(player);
		StartWindow window = run.openStartWindow(1);
		assertNotNull(window);
		assertEquals("1", text(window, "txtLevelId"));
		assertEquals("0/8", text(window, "txtTimes"));
		assertEquals("组装2个玩偶", text(window, "txtDesc"));
		assertEquals("召回 x3", text(window, "txtSkill_0"));
		assertEquals("冰冻 x3", text(window, "txtSkill_1"));
		// After the tab switch, p() is true for tab1 and false for tab0, and tab1's first item is
		// checked by its name.
		run.tap(window.findChild("btnTab1"));
		assertTrue(window.findChild("tab1").p());
		assertFalse(window.findChild("tab0").p());
		assertEquals("小熊", text(window.findChild("tab1").findChild("item_0"), "txtName"));

		run.tap(window.findChild("btnStart"));
		assertNull(run.find(StartWindow.class));
		assertNotNull(run.find(GameLayer.class));
		HubLevelScreen hud = run.find(HubLevelScreen.class);
		assertEquals("第1关", text(hud, "txtLevel2"));
		assertEquals("0/2", text(hud, "txtTarget"));
		FteScreen tutorial = run.find(FteScreen.class);
		assertNotNull(tutorial);
		// The target window does not come before the tutorial is dismissed; it appears only after
		// btnOK.
		assertNull(run.find(TargetWindow.class));

		run.tap(tutorial.findChild("btnOK"));
		TargetWindow target = run.find(TargetWindow.class);
		assertNotNull(target);
		assertEquals("组装2个玩偶", text(target, "txt1"));
		assertEquals("第1关", text(target, "Text32"));
		// until polls the condition for at most 5 s of play and returns whether it became true.
		assertTrue(run.until(() -> target.findChild("txtStart").p(), 5));
		// LevelModel.instance is read only after the level has loaded, so it refers to this
		// level's model.
		LevelModel model = LevelModel.instance;
		// Any touch closes the target window once txtStart shows; this taps screen point 480,270.
		run.tap(480, 270);
		assertNull(run.find(TargetWindow.class));
		assertNotNull(run.find(ReadyGoPopup.class));
		run.frames(1);
		// One second in, the ready-go is still up and play has not started; within 2 s more, play
		// is running and the popup is gone.
		assertFalse(model.levelState.isRunning());
		assertTrue(run.until(() -> model.levelState.isRunning() && run.find(ReadyGoPopup.class) == null, 2));
	}

	/**
	 * No plays left: with 7 of today's 8 plays of level 1 used, a play ended with
	 * btnEnd uses the last; retry then says so and returns to the map; the start window shows 8/8
	 * and btnStart offers 8 more plays (product 6): unpaid, the level does not start; paid, the
	 * plays are free again and the level starts.
	 */
	@Test
	public void noPlaysLeftOffersToBuyPlays() throws Exception {
		JSONObject player = GameRun.player(1);
		// With 7 of 8 plays used, the play ended below is the eighth, which leaves none.
		GameRun.level(player, 1).put("dailyCount", 7);
		run.startMain(player);
		run.startLevel(1);
		run.tap(run.find("btnPause"));
		run.tap(run.find(PausePanel.class).findChild("btnEnd"));
		run.tap(run.find(WinEndPanel.class).findChild("btnRetry"));
		assertEquals("今日挑战次数已用完", ShadowToast.getTextOfLatestToast());
		assertTrue(run.until(() -> run.find(HubMapScreen.class) != null, 3));
		assertNull(run.find(GameLayer.class));

		StartWindow window = run.openStartWindow(1);
		assertEquals("8/8", text(window, "txtTimes"));
		run.tap(window.findChild("btnStart"));
		// Half a second with no payment: the same window is still open, no level loaded, and the
		// saved count stays 8.
		run.frames(0.5f);
		assertSame(window, run.find(StartWindow.class));
		assertNull(run.find(GameLayer.class));
		assertEquals(8, GameRun.level(GameRun.savedPlayer(), 1).getInt("dailyCount"));

		// Arms only the next purchase to succeed; the earlier unpaid tap shows what happens
		// without it.
		GameSdk.payNextPurchase();
		run.tap(window.findChild("btnStart"));
		assertTrue(run.until(() -> run.find(GameLayer.class) != null, 2));
		assertNull(run.find(StartWindow.class));
		// The paid start resets the count to 0; the play that just began is not counted yet.
		assertEquals(0, GameRun.level(GameRun.savedPlayer(), 1).getInt("dailyCount"));
	}

	/**
	 * A win: on level 1 two parts of the same slot do not match; the parts of one toy
	 * tapped one after another make the toy, which flies to the box; the second toy wins. The
	 * results window shows the win, its score, three stars, the level's 30 diamonds and no kit; the
	 * result and the diamonds are saved and the result is sent to the server; btnContinue returns to
	 * the map, where level 2 is open.
	 */
	@Test
	public void levelWonByTappingPartsShowsResultsAndOpensTheNextLevel() throws Exception {
		run.startMain(GameRun.player(1));
		LevelModel model = run.startLevel(1);
		HubLevelScreen hud = run.find(HubLevelScreen.class);
		// The line's balls list is live, so later contains checks see units that were removed.
		List<Unit> line = model.lines.get(0).balls;

		// sameSlot returns two parts filling the same slot of one toy; tapped together they must
		// stay on the line and score nothing.
		Unit[] alike = sameSlot(line);
		run.tap(alike[0]);
		run.tap(alike[1]);
		assertTrue(line.contains(alike[0]) && line.contains(alike[1]));
		assertEquals("0", text(hud, "txtScore"));

		// assembleToy returns the made toy, or null if none was made.
		Unit toy = run.assembleToy(0, 5);
		assertNotNull(toy);
		assertEquals("1/2", text(hud, "txtTarget"));
		// The toy is polled into finishedBalls because it first flies to the box; only then is it
		// gone from the line.
		assertTrue(run.until(() -> model.finishedBalls.contains(toy), 5));
		assertFalse(line.contains(toy));
		assertTrue(Integer.parseInt(text(hud, "txtScore")) >= 1000);

		WinEndPanel panel = run.playToWin();
		int score = model.scoreCounter.score;
		// Frame 0 is the win face of the results window; the loss tests expect frame 1.
		assertEquals(0, panel.frame);
		// The shown score counts up, so it is polled until it equals the model's score.
		assertTrue(run.until(() -> String.valueOf(score).equals(text(panel, "txtScore")), 3));
		// Two toys score at least 2000, level 1's top threshold.
		assertEquals(2, panel.findChild("spMedal").frame);
		assertTrue(run.until(() -> "30".equals(text(panel, "txtCoin")), 3));
		assertTrue(panel.findChild("spKitNone").p());
		JSONObject saved = GameRun.savedPlayer();
		// The wallet entry 111 is checked against its total after the level's 30 diamonds are
		// added.
		assertEquals(1230, GameRun.quantity(GameRun.inventory(saved, "wallet"), 111));
		assertEquals(3, GameRun.level(saved, 1).getInt("star"));
		assertEquals(score, GameRun.level(saved, 1).getInt("bestScore"));
		// The won play counts as one of today's plays, and a saved entry for level 2 means level 2
		// is open.
		assertEquals(1, GameRun.level(saved, 1).getInt("dailyCount"));
		assertNotNull(GameRun.level(saved, 2));
		// Exactly one level record is answered by the server for this play.
		assertTrue(run.until(() -> records() == 1, 5));

		run.tap(panel.findChild("btnContinue"));
		assertTrue(run.until(() -> run.find(HubMapScreen.class) != null, 3));
		assertNull(run.find(GameLayer.class));
		// The map item for level 2 must report state 1 after returning.
		assertEquals(1, run.mapItem(2).levelInfo.state);
	}

	/**
	 * The kit drop: on the boss level 4 the boss toy's parts come once toys are made; the boss
	 * toy as the third toy wins, and the results window shows the boss's kit, which is saved.
	 */
	@Test
	public void bossToyWinDropsItsKit() throws Exception {
		// Levels 1 to 4 are open, so level 4 can be started directly.
		run.startMain(GameRun.player(1, 2, 3, 4));
		LevelModel model = run.startLevel(4);
		// Two ordinary toys come first; finishToyNum 2 confirms both before the boss toy is made
		// as the third.
		assertNotNull(run.assembleToy(11, 10));
		assertNotNull(run.assembleToy(11, 10));
		assertEquals(2, model.finishToyNum);
		assertNotNull(run.assembleToy(1001, 40));

		WinEndPanel panel = run.playToWin();
		assertEquals(0, panel.frame);
		assertFalse(panel.findChild("spKitNone").p());
		assertEquals("小熊头", text(panel, "txtRewardKitName"));
		// The kit 10011 must appear in the saved toyKits inventory.
		assertNotNull(GameRun.entry(GameRun.inventory(GameRun.savedPlayer(), "toyKits"), 10011));
	}

	/**
	 * A loss: level 5 (1000 points in 10 s) left alone is lost and offers a revive
	 * (product 5); declined, the results window shows the loss with no score, the play is counted and
	 * sent, and the next level stays shut. The gold pass (product 7) unpaid changes nothing; paid, it turns the
	 * play into a three-star win that opens the next level. Retry starts the level again.
	 */
	@Test
	public void lostLevelOffersReviveThenResultsWithGoldPassAndRetry() throws Exception {
		run.startMain(GameRun.player(1, 2, 3, 4, 5));
		run.startLevel(5);
		// playToLoss returns the revive offer, and the results window is not shown until the offer
		// is answered.
		PromoRewardWindow offer = run.playToLoss();
		assertEquals("回溯技能", text(offer, "txtTitle"));
		assertNull(run.find(WinEndPanel.class));

		run.tap(offer.findChild("btnClose"));
		assertNull(run.find(PromoRewardWindow.class));
		WinEndPanel panel = run.find(WinEndPanel.class);
		assertNotNull(panel);
		// Frame 1 is the loss face; neither the score nor the progress bar is shown on it.
		assertEquals(1, panel.frame);
		assertFalse(panel.findChild("txtScore").p() || panel.findChild("progressBar").p());
		JSONObject saved = GameRun.savedPlayer();
		assertEquals(1, GameRun.level(saved, 5).getInt("dailyCount"));
		assertEquals(0, GameRun.level(saved, 5).getInt("star"));
		// No saved entry for level 11 means the level after this one stays shut.
		assertNull(GameRun.level(saved, 11));
		assertTrue(run.until(() -> records() == 1, 5));

		run.tap(panel.findChild("btnGoldPass"));
		// Unpaid, half a second later the panel still shows the loss and level 11 is still absent.
		run.frames(0.5f);
		assertEquals(1, panel.frame);
		assertNull(GameRun.level(GameRun.savedPlayer(), 11));

		GameSdk.payNextPurchase();
		run.tap(panel.findChild("btnGoldPass"));
		// Paid, the panel turns to the win face within 1 s, then the score counts up to 3000 and
		// the gold pass button hides.
		assertTrue(run.until(() -> panel.frame == 0, 1));
		assertEquals(2, panel.findChild("spMedal").frame);
		assertTrue(run.until(() -> "3000".equals(text(panel, "txtScore")), 3));
		assertFalse(panel.findChild("btnGoldPass").p());
		saved = GameRun.savedPlayer();
		assertEquals(3, GameRun.level(saved, 5).getInt("star"));
		assertNotNull(GameRun.level(saved, 11));

		// btnRetry2 goes straight to the target window of the same level, whose goal text is
		// checked.
		run.tap(panel.findChild("btnRetry2"));
		assertNull(run.find(WinEndPanel.class));
		TargetWindow target = run.find(TargetWindow.class);
		assertNotNull(target);
		assertEquals("10秒内达到1000分", text(target, "txt1"));
	}

	/**
	 * A paid revive on level 5 rewinds the clock by 30 s and play goes on;
	 * btnPause stops the clock under the pause window and btnResume runs it again; when time runs
	 * out again, the revive is offered again.
	 */
	@Test
	public void paidReviveRewindsAndPauseStopsTheClock() throws Exception {
		run.startMain(GameRun.player(1, 2, 3, 4, 5));
		LevelModel model = run.startLevel(5);
		HubLevelScreen hud = run.find(HubLevelScreen.class);
		PromoRewardWindow offer = run.playToLoss();
		// At the loss the clock shows 00:00.
		assertEquals("00:00", text(hud, "txtTarget"));

		GameSdk.payNextPurchase();
		run.tap(offer.findChild("btnOK"));
		run.frames(0.5f);
		assertNull(run.find(PromoRewardWindow.class));
		assertNull(run.find(WinEndPanel.class));
		assertTrue(model.levelState.isRunning());
		// The rewind gives 30 s, but half a second has run since, so the check allows 28.
		assertTrue(secondsLeft(hud) >= 28);
		// The revive pack holds 3 rewinds; one is used.
		assertEquals(2, DataCenter.instance.getItemCountById(3000));

		run.tap(hud.findChild("btnPause"));
		PausePanel pause = run.find(PausePanel.class);
		assertNotNull(pause);
		// The clock text is taken under the pause window and must stay the same over 2 s; after
		// resume it must change within 2 s.
		String shown = text(hud, "txtTarget");
		run.frames(2);
		assertEquals(shown, text(hud, "txtTarget"));
		run.tap(pause.findChild("btnResume"));
		assertNull(run.find(PausePanel.class));
		run.frames(2);
		assertNotEquals(shown, text(hud, "txtTarget"));

		// Running out again brings the revive offer again instead of the results; declining it
		// shows the loss face.
		offer = run.playToLoss();
		assertNull(run.find(WinEndPanel.class));
		run.tap(offer.findChild("btnClose"));
		assertEquals(1, run.find(WinEndPanel.class).frame);
	}

	/** A paid revive in mode 61: the rewind runs every line back, and a line with no units left does not stop it. */
	@Test
	public void paidReviveRunsTheLinesBack() throws Exception {
		run.startMain(GameRun.player(1));
		LevelModel model = run.startLevel(1);
		PromoRewardWindow offer = run.playToLoss();
		LevelLine empty = new LevelLine(1);
		empty.init(model.levelInfo.lines.get(0), model.generator, model.powerStats);
		model.lines.add(empty);

		GameSdk.payNextPurchase();
		run.tap(offer.findChild("btnOK"));
		run.frames(0.5f);
		assertNull(run.find(PromoRewardWindow.class));
		assertTrue(model.levelState.rewinding);
		// Both the full line and the empty one run backwards, with direction -1, while the rewind
		// is on.
		assertEquals(-1, model.lines.get(0).direction);
		assertEquals(-1, empty.direction);
	}

	/**
	 * On level 1 skill_0 casts a recall: its popup shows and goes, one recall is
	 * used and the line runs back; at once again, the cooldown refuses it. After the cooldown
	 * skill_1 casts the last freeze: the line stands. With none left, skill_1 offers the magic pack
	 * (product 2), which unpaid leaves play running; paid, it delivers 3 recalls and 3 freezes and the
	 * freeze is cast. btnEnd in the pause window ends the level, and the skills are saved.
	 */
	@Test
	public void skillsCastFromTheHud() throws Exception {
		JSONObject player = GameRun.player(1);
		// Only one freeze (2002) is owned, so the second cast below uses the last one.
		GameRun.entry(GameRun.inventory(player, "skills"), 2002).put("quantity", 1);
		run.startMain(player);
		LevelModel model = run.startLevel(1);
		HubLevelScreen hud = run.find(HubLevelScreen.class);
		LevelLine line = model.lines.get(0);

		// The line front is taken before the cast; a recall must move it back, to a smaller
		// position.
		float front = line.frontPosition();
		run.tap(hud.findChild("skill_0"));
		SkillPopup popup = run.find(SkillPopup.class);
		assertNotNull(popup);
		assertEquals("召回", text(popup, "txtName"));
		// Casting takes one recall, so the count drops from 3 to 2.
		assertEquals("2个", text(hud.findChild("skill_0"), "txt"));
		run.frames(1);
		assertNull(run.find(SkillPopup.class));
		assertTrue(line.frontPosition() < front);

		run.tap(hud.findChild("skill_0"));
		// Cast again at once, the cooldown message shows and the count stays at 2.
		assertTrue(run.until(() -> run.showsText("魔法冷却中"), 1));
		assertEquals("2个", text(hud.findChild("skill_0"), "txt"));

		// Waits 5 s so the cooldown is over before the freeze is cast.
		run.frames(5);
		run.tap(hud.findChild("skill_1"));
		assertEquals("冰冻", text(run.find(SkillPopup.class), "txtName"));
		assertEquals("0个", text(hud.findChild("skill_1"), "txt"));
		front = line.frontPosition();
		run.frames(2);
		// While frozen the front moves less than 0.01 over 2 s.
		assertEquals(front, line.frontPosition(), 0.01f);

		run.frames(4);
		// With no freezes left, the tap opens the pack offer; unpaid, no popup shows, play keeps
		// running and the count stays 0.
		run.tap(hud.findChild("skill_1"));
		run.frames(0.5f);
		assertNull(run.find(SkillPopup.class));
		assertTrue(model.levelState.isRunning());
		assertEquals("0个", text(hud.findChild("skill_1"), "txt"));

		run.frames(2); // the freeze (8 s) is over
		GameSdk.payNextPurchase();
		run.tap(hud.findChild("skill_1"));
		assertEquals("冰冻", text(run.find(SkillPopup.class), "txtName"));
		// The paid pack adds 3 of each: freezes 0 + 3 − 1 cast = 2, recalls 2 + 3 = 5.
		assertEquals("2个", text(hud.findChild("skill_1"), "txt"));
		assertEquals("5个", text(hud.findChild("skill_0"), "txt"));
		assertTrue(model.levelState.isRunning());

		run.tap(hud.findChild("btnPause"));
		run.tap(run.find(PausePanel.class).findChild("btnEnd"));
		assertNotNull(run.find(WinEndPanel.class));
		JSONArray skills = GameRun.inventory(GameRun.savedPlayer(), "skills");
		// The saved skills match the HUD after btnEnd: 5 recalls (2001) and 2 freezes (2002).
		assertEquals(5, GameRun.quantity(skills, 2001));
		assertEquals(2, GameRun.quantity(skills, 2002));
	}

	/**
	 * Special units: on level 5 a pair of them comes once a toy is made; tapping the
	 * pair stops play and offers the true tools (product 112 or 113, every third time 12 or 13);
	 * closing the offer lets play go on.
	 */
	@Test
	public void specialUnitsOfferTrueTools() throws Exception {
		run.startMain(GameRun.player(1, 2, 3, 4, 5));
		LevelModel model = run.startLevel(5);
		assertNotNull(run.assembleToy(0, 3));
		Unit[] pair = new Unit[2];
		// Scans every line until both special units are visible; hp indexes the pair, so it is
		// taken as 0 or 1.
		assertTrue(run.until(() -> {
			for (LevelLine line : model.lines) {
				for (Unit u : line.balls) {
					if (u instanceof SpecialUnit && u.visible) pair[u.hp] = u;
				}
			}
			return pair[0] != null && pair[1] != null;
		}, 8));
		run.tap(pair[0]);
		run.tap(pair[1]);
		PromoRewardWindow offer = run.popup(PromoRewardWindow.class);
		// The offered item's id modulo 100 is at least 12, which accepts 12, 13, 112 and 113.
		assertTrue(DataCenter.instance.getCurrentStoreItem().id % 100 >= 12);
		// Play stands while the offer is open and runs again once it is closed.
		assertFalse(model.levelState.isRunning());
		run.tap(offer.findChild("btnClose"));
		assertTrue(model.levelState.isRunning());
	}

	/** The seconds left that the level's clock shows, from its "mm:ss". */
	private static int secondsLeft(HubLevelScreen hud) {
		// Splits "mm:ss" at the colon, e.g. "01:05" gives 1 * 60 + 5 = 65; text that is not
		// numbers throws NumberFormatException.
		String[] parts = text(hud, "txtTarget").split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/** Two parts on the line that fill the same slot of the same toy. */
	private static Unit[] sameSlot(List<Unit> line) {
		// Tries every ordered pair of units in line order and returns the first match.
		for (Unit a : line) {
			for (Unit b : line) {
				// Skips a unit paired with itself and parts of different toys (different index).
				if (a == b || a.index != b.index) continue;
				for (int i = 0; i < a.values.length; i++) {
					// The parts match when some slot i has a positive value in both.
					if (a.values[i] > 0 && b.values[i] > 0) return new Unit[] { a, b };
				}
			}
		}
		// With no such pair on the line, the test fails here.
		throw new AssertionError("no two parts alike on the line");
	}

	/** The level records that the game server stand-in has answered. */
	private int records() {
		// Decodes the whole buffer on each call; the buffer belongs to this test's instance, so
		// the count starts at zero for every test.
		String log = new String(printed.toByteArray(), StandardCharsets.UTF_8);
		// Split with limit -1 keeps trailing empty pieces, so a marker at the very end still
		// counts: "a M b M" gives 3 pieces, so 2 records.
		return log.split("GameServer /level/record -> 200", -1).length - 1;
	}
}
