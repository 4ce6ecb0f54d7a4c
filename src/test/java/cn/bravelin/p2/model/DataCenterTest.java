/*
 * Runs DataCenter through GameRun. Each test builds a saved player as JSON, starts Main on it with
 * start, then calls the DataCenter singleton as the windows do and checks return codes, watched
 * events and the player GameRun saved. GameSdk answers purchases unpaid unless payNextPurchase was
 * called, and posts the answer to the main looper, so a purchase's effect is awaited with
 * run.until. Only the last run started is stopped after each test; a test that starts twice stops
 * the first run itself.
 */
package cn.bravelin.p2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.celtgame.sdk.GameSdk;

import cn.bravelin.app.GameRun;
import cn.bravelin.engine.utils.TimeUtil;
import cn.bravelin.p2.model.vo.OUserLevelResult;
import cn.bravelin.p2.util.PayUtil;

/**
 * The model rules under the windows: DataCenter as Main's start builds it,
 * from the bundled config and a saved player, called under the names the windows use.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {
	/**
	 * Holds the last run started; it stays null when a test fails before start, which is why stop
	 * checks for null.
	 */
	private GameRun run;

	@After
	public void stop() {
		if (run != null) run.stop();
	}

	/**
	 * A saved player of today (GameRun.player): on map 1 with level 1 won (its best score 1200, all 8
	 * of today's plays used) and level 2 reached (3 plays), toy 1001 assembled and no kits.
	 */
	private static JSONObject player(int diamonds) throws JSONException {
		// The lines below patch this base player in place, so the returned object is the one Main
		// later loads.
		JSONObject player = GameRun.player(1, 2);
		GameRun.level(player, 1).put("bestScore", 1200).put("dailyCount", 8);
		GameRun.level(player, 2).put("dailyCount", 3);
		GameRun.inventory(player, "wallet").getJSONObject(0).put("quantity", diamonds);
		GameRun.entry(GameRun.inventory(player, "toys"), 1001).put("state", 44);
		// An empty kit list, so every kit starts missing.
		player.getJSONObject("inventory").put("toyKits", new JSONArray());
		return player;
	}

	/** Saves the player, starts Main to the map and records the given events. */
	private DataCenter start(JSONObject player, int... codes) throws Exception {
		run = new GameRun();
		// Main is started on the saved player first; watch then records only the listed event
		// codes in run.events.
		run.startMain(player);
		run.watch(codes);
		// DataCenter is a singleton, so the object returned belongs to the last start.
		return DataCenter.instance;
	}

	/**
	 * btnLevelUp: upgradeToy answers 1002 until the level that the next row needs is won (the
	 * silver toys' third row needs level 5), 1001 short of diamonds, 1004 short of kits, 0 when it
	 * levels up (taking diamonds and a kit, saved), and 1003 at the top level.
	 */
	@Test
	public void upgradeCodes() throws Exception {
		JSONObject player = GameRun.player(1, 2, 3, 4, 5);
		GameRun.inventory(player, "wallet").getJSONObject(0).put("quantity", 150);
		player.getJSONObject("inventory").put("toyKits", new JSONArray()).put("claws", new JSONArray().put(GameRun.item(16, 22, 1)))
				.put("toys", new JSONArray().put(new JSONObject().put("id", 1001).put("level", 1).put("state", 42))
						.put(new JSONObject().put("id", 1012).put("level", 2).put("state", 44)));
		DataCenter dc = start(player);

		assertEquals(1002, dc.upgradeToy(1012));
		OUserLevelResult win = new OUserLevelResult();
		win.levelId = 5;
		win.score = 1600;
		win.isWin = true;
		// The win adds 30 diamonds: 150 + 30 = 180, still short of the 200 an upgrade takes.
		dc.finishLevel(win); // the level's end (LevelModel.finishLevel): +30 diamonds

		assertEquals(1001, dc.upgradeToy(1012));
		GameSdk.payNextPurchase();
		// Only this purchase reports paid. The result reaches the listener on the main looper, so
		// the balance of 180 + 500 = 680 is awaited, with 2 as until's limit.
		PayUtil.pay(1, 0); // a diamond pack bought: +500
		assertTrue(run.until(() -> dc.getCoinNum() == 680, 2));

		assertEquals(1004, dc.upgradeToy(1012));
		// The one silver claw takes toy 1012's first missing kit, 10121, which the upgrade needs.
		assertEquals(0, dc.useClaw(1012)); // kit 10121

		assertEquals(0, dc.upgradeToy(1012));
		JSONObject inventory = GameRun.savedPlayer().getJSONObject("inventory");
		assertEquals(3, GameRun.entry(inventory.getJSONArray("toys"), 1012).getInt("level"));
		// The upgrade was saved: it took 200 diamonds (680 − 200 = 480) and consumed kit 10121.
		assertEquals(680 - 200, GameRun.quantity(inventory.getJSONArray("wallet"), 111));
		assertEquals(0, GameRun.quantity(inventory.getJSONArray("toyKits"), 10121));

		assertEquals(1003, dc.upgradeToy(1012));
		assertEquals(3, dc.getUserToy(1012).level);
	}

	/**
	 * Claw use (ItemViewUtil.useClawOrBuy): a claw of the toy's quality takes its first
	 * missing kit (0, event 1008 with the kit); none of that quality gives 1006; all kits owned
	 * give 1005. Toy 1001 is bronze, toy 1012 silver.
	 */
	@Test
	public void clawCodes() throws Exception {
		JSONObject player = player(1000);
		// Toy 1001 owns kits 10013–10016 and toy 1012 owns 10122–10126, so only 10011, 10012 and
		// 10121 are missing.
		for (int kit = 10013; kit <= 10016; kit++) GameRun.inventory(player, "toyKits").put(GameRun.item(15, kit, 1));
		for (int kit = 10122; kit <= 10126; kit++) GameRun.inventory(player, "toyKits").put(GameRun.item(15, kit, 1));
		GameRun.inventory(player, "claws").put(GameRun.item(16, 21, 1)).put(GameRun.item(16, 22, 2));
		DataCenter dc = start(player, 1008);

		// The lowest missing kit, 10011, is taken rather than 10012, and the only claw 21 is
		// spent.
		assertEquals(0, dc.useClaw(1001));
		assertEquals("[1008:10011]", run.events.toString());
		JSONObject inventory = GameRun.savedPlayer().getJSONObject("inventory");
		assertEquals(1, GameRun.quantity(inventory.getJSONArray("toyKits"), 10011));
		assertEquals(0, GameRun.quantity(inventory.getJSONArray("claws"), 21));

		assertEquals("silver claws do not take a bronze toy's kit", 1006, dc.useClaw(1001));
		assertEquals(2, dc.findUserItem(16, 22).getQuantity());
		assertEquals(0, dc.findUserItem(15, 10012).getQuantity());

		assertEquals(0, dc.useClaw(1012));
		assertEquals(1, dc.findUserItem(15, 10121).getQuantity());
		// All kits of 1012 are now owned, so 1005 is answered and the last claw 22 is kept.
		assertEquals(1005, dc.useClaw(1012));
		assertEquals(1, dc.findUserItem(16, 22).getQuantity());
	}

	/** btnInBattle: at most three toys are in battle; a fourth gets 1007 and stays out. */
	@Test
	public void battleHoldsThreeToys() throws Exception {
		JSONObject player = player(0);
		for (int id : new int[] { 1002, 1004, 1005 }) {
			// 1002 and 1004 are saved with state 45 and 1005 with 44; once 1001 joins them, the
			// test expects getFightToyInfos to hold three toys.
			GameRun.inventory(player, "toys").put(new JSONObject().put("id", id).put("level", 1).put("state", id == 1005 ? 44 : 45));
		}
		DataCenter dc = start(player);

		assertEquals(0, dc.setToyInBattle(1001, true));
		assertEquals(1007, dc.setToyInBattle(1005, true));
		assertEquals(44, dc.getUserToy(1005).state);
		assertEquals(3, dc.getFightToyInfos().size());
	}

	/** With every map open, unlocking the next map answers 2001 and changes nothing. */
	@Test
	public void noMapLeftToUnlock() throws Exception {
		JSONObject player = player(0);
		player.getJSONObject("map").getJSONArray("unlockMapIds").put(2);
		DataCenter dc = start(player, 2001, 2003);

		assertEquals(2001, dc.unlockNextMap());
		// Neither watched code is raised as an event, and the open maps stay at two.
		assertEquals("[]", run.events.toString());
		assertEquals(2, dc.getUserMap().unlockMapIds.size());
	}

	/**
	 * loadData on a new day clears the plays of every level and the day's flags, and saves
	 * the player; on the same day they stay.
	 */
	@Test
	public void dailyReset() throws Exception {
		JSONObject player = player(0);
		player.getJSONObject("stat").put("hasFreeGift", true);
		DataCenter dc = start(player);
		assertEquals(8, dc.startChallenge(1).playTimes);
		assertTrue(dc.hasFreeGift());
		// The first run is stopped before the second start replaces it.
		run.stop();

		// Times are in seconds, so two days back is a new day at any hour. The same player is
		// loaded again with its counts of 8 and 3, so the zeros below come from loadData.
		player.put("lastLoginTime", TimeUtil.now() - 2 * 24 * 3600);
		dc = start(player);
		assertEquals(0, dc.startChallenge(1).playTimes);
		assertEquals(0, dc.startChallenge(2).playTimes);
		assertFalse(dc.hasFreeGift());
		assertFalse(dc.hasDailyReward());
		JSONObject saved = GameRun.savedPlayer();
		assertTrue(saved.getLong("lastLoginTime") >= TimeUtil.now() - 60);
		assertEquals(0, saved.getJSONObject("map").getJSONArray("levels").getJSONObject(0).getInt("dailyCount"));
	}
}
