package cn.bravelin.p2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bravelin.app.GameRun;
import cn.bravelin.engine.utils.TimeUtil;
import cn.bravelin.p2.model.vo.OUserLevelResult;

/**
 * The model rules under the windows (J13, J15, J16, J19, J1): DataCenter as Main's start builds it,
 * from the bundled config (or a newer one saved as data.bin) and a saved player, called under the
 * names the windows use.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {
	private GameRun run;

	@After
	public void stop() {
		if (run != null) run.stop();
		new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data.bin").delete();
	}

	/**
	 * A saved player of today (GameRun.player): on map 1 with level 1 won (its best score 1200, all 8
	 * of today's plays used) and level 2 reached (3 plays), toy 1001 assembled at the level given and
	 * no kits.
	 */
	private static JSONObject player(int diamonds, int toyLevel) throws JSONException {
		JSONObject player = GameRun.player(1, 2);
		GameRun.level(player, 1).put("bestScore", 1200).put("dailyCount", 8);
		GameRun.level(player, 2).put("dailyCount", 3);
		GameRun.inventory(player, "wallet").getJSONObject(0).put("quantity", diamonds);
		GameRun.entry(GameRun.inventory(player, "toys"), 1001).put("level", toyLevel).put("state", 44);
		player.getJSONObject("inventory").put("toyKits", new JSONArray());
		return player;
	}

	/** Saves the player, starts Main to the map and records the given events. */
	private DataCenter start(JSONObject player, int... codes) throws Exception {
		run = new GameRun();
		run.startMain(player);
		run.watch(codes);
		return DataCenter.instance;
	}

	/**
	 * J16 btnLevelUp: upgradeToy answers 1002 until the level that the next row needs is won, 1001
	 * short of diamonds, 1004 short of kits, 0 when it levels up (taking diamonds and a kit, saved),
	 * and 1003 at the top level. The config is a newer one (data.bin) whose third row needs level 2.
	 */
	@Test
	public void upgradeCodes() throws Exception {
		JSONObject config = GameRun.config();
		config.getJSONObject("cfg").getJSONArray("toyLevel").getJSONObject(2).put("needMaxLevel", 2);
		GameRun.saveConfig(config);
		JSONObject player = player(150, 2);
		GameRun.inventory(player, "claws").put(GameRun.item(16, 21, 1));
		DataCenter dc = start(player);

		assertEquals(1002, dc.getToyCountById(1001));
		OUserLevelResult win = new OUserLevelResult();
		win.levelId = 2;
		win.score = 1600;
		win.isWin = true;
		dc.toLevelResultVo(win); // the level's end (LevelModel.finishLevel)

		assertEquals(1001, dc.getToyCountById(1001));
		dc.updateStoreItem(1, 0);
		dc.clearStoreItem(1); // a diamond pack bought: +500

		assertEquals(1004, dc.getToyCountById(1001));
		assertEquals(0, dc.useClaw(1001)); // kit 10011

		assertEquals(0, dc.getToyCountById(1001));
		JSONObject inventory = GameRun.savedPlayer().getJSONObject("inventory");
		assertEquals(3, inventory.getJSONArray("toys").getJSONObject(0).getInt("level"));
		assertEquals(150 + 500 - 200, GameRun.quantity(inventory.getJSONArray("wallet"), 111));
		assertEquals(0, GameRun.quantity(inventory.getJSONArray("toyKits"), 10011));

		assertEquals(1003, dc.getToyCountById(1001));
		assertEquals(3, dc.getUserToy(1001).level);
	}

	/**
	 * J15 claw use (ItemViewUtil.onPowerSelected): a claw of the toy's quality takes its first
	 * missing kit (0, event 1008 with the kit); none of that quality gives 1006; all kits owned
	 * give 1005.
	 */
	@Test
	public void clawCodes() throws Exception {
		JSONObject player = player(1000, 1);
		for (int kit = 10013; kit <= 10016; kit++) GameRun.inventory(player, "toyKits").put(GameRun.item(15, kit, 1));
		GameRun.inventory(player, "claws").put(GameRun.item(16, 21, 1)).put(GameRun.item(16, 22, 2));
		DataCenter dc = start(player, 1008);

		assertEquals(0, dc.useClaw(1001));
		assertEquals("[1008:10011]", run.events.toString());
		JSONObject inventory = GameRun.savedPlayer().getJSONObject("inventory");
		assertEquals(1, GameRun.quantity(inventory.getJSONArray("toyKits"), 10011));
		assertEquals(0, GameRun.quantity(inventory.getJSONArray("claws"), 21));

		assertEquals("silver claws do not take a bronze toy's kit", 1006, dc.useClaw(1001));
		assertEquals(2, dc.findUserItem(16, 22).getQuantity());
		assertEquals(0, dc.findUserItem(15, 10012).getQuantity());

		dc.updateStoreItem(14, 1001); // the bronze claw offer for the toy (PromoRewardWindow)
		assertEquals(0, dc.buyClaw());
		dc.clearStoreItem(14); // the claw delivered and used on the toy: kit 10012
		assertEquals(1, dc.findUserItem(15, 10012).getQuantity());

		assertEquals(1005, dc.useClaw(1001));
		assertEquals(2, dc.findUserItem(16, 22).getQuantity());
	}

	/**
	 * J19: unlocking the next map opens map 2 (event 2001 with its id, its levels no longer
	 * locked, saved); with no map left the answer is 2001 and nothing changes.
	 */
	@Test
	public void mapUnlockCodes() throws Exception {
		DataCenter dc = start(player(0, 1), 2001);
		assertEquals(3, dc.getMapInfoList().get(5).state); // level 11 on map 2
		assertFalse(dc.isMapUnlocked());

		assertEquals(2, dc.unlockNextMap());
		assertEquals("[2001:2]", run.events.toString());
		assertEquals(2, dc.getMapInfoList().get(5).state);
		assertTrue(dc.isMapUnlocked());
		assertEquals("[1,2]", GameRun.savedPlayer().getJSONObject("map").getJSONArray("unlockMapIds").toString());

		assertEquals(2001, dc.unlockNextMap());
		assertEquals("[2001:2]", run.events.toString());
		assertEquals(2, dc.getUserMap().unlockMapIds.size());
	}

	/**
	 * J1: loadData on a new day clears the plays of every level and the day's flags, and saves
	 * the player; on the same day they stay.
	 */
	@Test
	public void dailyReset() throws Exception {
		JSONObject player = player(0, 1);
		player.getJSONObject("stat").put("hasFreeGift", true);
		DataCenter dc = start(player);
		assertEquals(8, dc.getMapInfoById(1).playTimes);
		assertTrue(dc.hasFreeGift());
		run.stop();

		player.put("lastLoginTime", TimeUtil.now() - 2 * 24 * 3600);
		dc = start(player);
		assertEquals(0, dc.getMapInfoById(1).playTimes);
		assertEquals(0, dc.getMapInfoById(2).playTimes);
		assertFalse(dc.hasFreeGift());
		assertFalse(dc.isReady());
		JSONObject saved = GameRun.savedPlayer();
		assertTrue(saved.getLong("lastLoginTime") >= TimeUtil.now() - 60);
		assertEquals(0, saved.getJSONObject("map").getJSONArray("levels").getJSONObject(0).getInt("dailyCount"));
	}
}
