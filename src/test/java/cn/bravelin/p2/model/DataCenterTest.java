package cn.bravelin.p2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bravelin.app.GameRun;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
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
	private final ArrayList<Object> events = new ArrayList<Object>();
	private final EventListener recorder = new EventListener() {
		@Override
		public void onEvent(int event, Object data) {
			events.add(event + ":" + data);
		}
	};

	@After
	public void stop() {
		if (run != null) run.stop();
		new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data.bin").delete();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
	}

	/** A saved player of today: on map 1 with level 1 won and level 2 reached, toy 1001 assembled at the level given. */
	private static JSONObject player(int diamonds, int toyLevel) throws JSONException {
		return new JSONObject("{uuid:'t1',uid:1,name:'Player',stat:{hasDailyReward:true,hasFreeGift:true},buyGiftIds:[],"
				+ "inventory:{wallet:[{type:11,tid:111,quantity:" + diamonds + "}],toyKits:[],claws:[],skills:[],"
				+ "toys:[{id:1001,level:" + toyLevel + ",state:44}]},"
				+ "map:{currentMapId:1,currentLevelId:2,unlockIconIds:[],unlockMapIds:[1],"
				+ "levels:[{id:1,star:1,bestScore:1200,dailyCount:8},{id:2,dailyCount:3}]},lastLoginTime:" + TimeUtil.now() + "}");
	}

	private static JSONObject item(int type, int tid, int quantity) throws JSONException {
		return new JSONObject().put("type", type).put("tid", tid).put("quantity", quantity);
	}

	private static JSONArray list(JSONObject player, String name) throws JSONException {
		return player.getJSONObject("inventory").getJSONArray(name);
	}

	/** Writes the player to the preferences, starts Main to the map and records the given events. */
	private DataCenter start(JSONObject player, int... codes) throws Exception {
		prefs().edit().putString("SO_USER_10", player.toString()).commit();
		run = new GameRun();
		run.startMain();
		for (int code : codes) EventCenter.addListener(code, recorder);
		return DataCenter.instance;
	}

	/** The player as saved in the preferences. */
	private static JSONObject saved() throws JSONException {
		return new JSONObject(prefs().getString("SO_USER_10", ""));
	}

	private static int count(JSONArray items, int tid) throws JSONException {
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("tid") == tid) return items.getJSONObject(i).getInt("quantity");
		}
		return 0;
	}

	/**
	 * J16 btnLevelUp: upgradeToy answers 1002 until the level that the next row needs is won, 1001
	 * short of diamonds, 1004 short of kits, 0 when it levels up (taking diamonds and a kit, saved),
	 * and 1003 at the top level. The config is a newer one (data.bin) whose third row needs level 2.
	 */
	@Test
	public void upgradeCodes() throws Exception {
		JSONObject config;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("bravelin/config.json")) {
			config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
		config.getJSONObject("cfg").getJSONArray("toyLevel").getJSONObject(2).put("needMaxLevel", 2);
		try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "data.bin"))) {
			out.write(config.toString().getBytes("UTF-8"));
		}
		JSONObject player = player(150, 2);
		list(player, "claws").put(item(16, 21, 1));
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
		JSONObject inventory = saved().getJSONObject("inventory");
		assertEquals(3, inventory.getJSONArray("toys").getJSONObject(0).getInt("level"));
		assertEquals(150 + 500 - 200, count(inventory.getJSONArray("wallet"), 111));
		assertEquals(0, count(inventory.getJSONArray("toyKits"), 10011));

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
		for (int kit = 10013; kit <= 10016; kit++) list(player, "toyKits").put(item(15, kit, 1));
		list(player, "claws").put(item(16, 21, 1)).put(item(16, 22, 2));
		DataCenter dc = start(player, 1008);

		assertEquals(0, dc.useClaw(1001));
		assertEquals("[1008:10011]", events.toString());
		JSONObject inventory = saved().getJSONObject("inventory");
		assertEquals(1, count(inventory.getJSONArray("toyKits"), 10011));
		assertEquals(0, count(inventory.getJSONArray("claws"), 21));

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
		assertEquals("[2001:2]", events.toString());
		assertEquals(2, dc.getMapInfoList().get(5).state);
		assertTrue(dc.isMapUnlocked());
		assertEquals("[1,2]", saved().getJSONObject("map").getJSONArray("unlockMapIds").toString());

		assertEquals(2001, dc.unlockNextMap());
		assertEquals("[2001:2]", events.toString());
		assertEquals(2, dc.getUserMap().unlockMapIds.size());
	}

	/**
	 * J1: loadData on a new day clears the plays of every level and the day's flags, and saves
	 * the player; on the same day they stay.
	 */
	@Test
	public void dailyReset() throws Exception {
		JSONObject player = player(0, 1);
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
		JSONObject saved = saved();
		assertTrue(saved.getLong("lastLoginTime") >= TimeUtil.now() - 60);
		assertEquals(0, saved.getJSONObject("map").getJSONArray("levels").getJSONObject(0).getInt("dailyCount"));
	}
}
