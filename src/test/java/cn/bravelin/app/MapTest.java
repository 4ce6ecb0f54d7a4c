package cn.bravelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.c;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.game.view.collect.CollectView;
import cn.bravelin.p2.game.view.map.CloudLayer;
import cn.bravelin.p2.game.view.map.FooterLayer;
import cn.bravelin.p2.game.view.map.MapItem;
import cn.bravelin.p2.game.view.map.MapView;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.ui.DailyRewardDialog;
import cn.bravelin.p2.ui.PromoRewardWindow;
import cn.bravelin.p2.ui.SettingWindow;
import cn.bravelin.p2.ui.UnlockDialog;
import cn.bravelin.p2.ui.UnlockMapWindow;
import cn.bravelin.p2.ui.WinGiftPanel;
import cn.bravelin.p2.ui.fte.FteScreen;
import cn.bravelin.p2.ui.hub.HubCollectScreen;
import cn.bravelin.p2.ui.hub.HubMapScreen;
import cn.bravelin.p2.ui.inventory.InventoryWindow;
import cn.bravelin.p2.ui.start.StartWindow;
import cn.bravelin.p2.ui.store.StoreTabWindow;

import com.celtgame.sdk.GameSdk;

/**
 * The world map and its hub: levels, boxes, clouds and footprints, the hub's buttons, the map box,
 * the next map, the daily reward, the tutorial on the map, the gift offer and the mystery store.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/** The config's level ids, in order. */
	private static final int[] LEVELS = { 1, 2, 3, 4, 5, 11 };

	private GameRun run;

	@After
	public void stop() {
		if (run != null) run.stop();
	}

	/** J3: the map shows each level, the box, the clouds and the footprints from the progress, and scrolls by drag. */
	@Test
	public void mapShowsProgressAndScrolls() throws Exception {
		savePlayer(new int[] { 3, 2, 1, 0 }, 42, true);
		start();
		closePromo();

		List<MapItem> items = all(run.find(MapView.class), MapItem.class);
		assertEquals(6, items.size());
		assertEquals(2, button(items, 1).frame); // 3 stars
		assertEquals(1, button(items, 2).frame); // 2 stars
		assertEquals(0, button(items, 3).frame); // 1 star
		assertEquals(5, button(items, 4).frame); // current, boss kind 53
		assertEquals("4", text(item(items, 4).findChild("txt")));
		assertEquals(1, item(items, 11).frame); // map 2 still closed: only the unlock need
		assertEquals("1/3", text(item(items, 11).findChild("btnUnlock").findChild("txtRequire")));
		assertEquals("1/4", text(run.find("icon_101").findChild("txtRequire")));
		CloudLayer clouds = run.find(CloudLayer.class);
		for (int i = 2; i <= 6; i++) assertTrue(clouds.findChild("cloud_" + i).p());
		assertEquals(3, run.find(FooterLayer.class).V()); // one between each two levels reached

		// Level 5 is not reached yet.
		run.tap(item(items, 5).findChild("btn"));
		assertEquals("请先完成当前关卡", toast());
		assertNull(run.find(StartWindow.class));

		// A drag moves the map's container, within the content.
		UiGroup container = run.find(MapView.class).container;
		float x0 = container.y();
		drag(300, 100, 100, 100);
		assertEquals(x0 - 200, container.y(), 0.01f);
		drag(100, 100, 900, 100);
		assertEquals(0, container.y(), 0.01f);
		drag(900, 150, -6000, 150);
		assertEquals(-4800, container.y(), 0.01f);
	}

	/** J10: each button of the map hub opens what it opens. */
	@Test
	public void hubButtonsOpenTheirWindows() throws Exception {
		savePlayer(new int[] { 0 }, 42, true);
		start();
		closePromo();

		run.tap(run.find("btnSetting"));
		closeWindow(run.find(SettingWindow.class));
		run.tap(run.find("btnStore"));
		closeWindow(run.find(StoreTabWindow.class));
		run.tap(run.find("btnInventory"));
		closeWindow(run.find(InventoryWindow.class));

		// Not every map is open: the map unlock is offered.
		run.tap(run.find("btnRank"));
		PromoRewardWindow promo = run.find(PromoRewardWindow.class);
		assertEquals(8, DataCenter.instance.getCurrentStoreItem().id);
		closeWindow(promo);

		run.tap(run.find("btnCollect"));
		assertEquals("完成第4关开启收藏", toast());
		assertNull(run.find(CollectView.class));

		// The promote button buys the starter pack (product 10), then offers product 11.
		int diamonds = DataCenter.instance.getTotalCount();
		GameSdk.payNextPurchase();
		run.tap(run.find("btnPromote"));
		run.frames(0.5f);
		assertEquals(diamonds + 100, DataCenter.instance.getTotalCount());
		assertEquals(1, DataCenter.instance.findUserItem(16, 22).getQuantity());
		assertEquals(11, run.find(HubMapScreen.class).priceId);
		assertNotNull(run.find(PromoRewardWindow.class));
		assertEquals(11, DataCenter.instance.getCurrentStoreItem().id);
	}

	/** J18: the map box opens with enough gold medals and adds its rewards; without, it is refused. */
	@Test
	public void mapBoxOpensWithEnoughMedals() throws Exception {
		// One gold medal of the four the box needs: OK (transparent) is refused, closing adds nothing.
		savePlayer(new int[] { 3, 0 }, 42, true);
		start();
		closePromo();
		int diamonds = DataCenter.instance.getTotalCount();
		run.tap(run.find("icon_101"));
		UnlockDialog box = run.find(UnlockDialog.class);
		assertEquals("1/4", text(box.findChild("txtNeedGold")));
		assertEquals(0, box.findChild("btnOK").getOpacity(), 0f);
		run.tap(box.findChild("btnOK"));
		assertEquals("没有足够的金牌", toast());
		closeWindow(box);
		assertEquals(diamonds, DataCenter.instance.getTotalCount());
		assertEquals(0, DataCenter.instance.getIconState(101));
		run.stop();

		// Four gold medals: OK opens the box with twice its rewards.
		savePlayer(new int[] { 3, 3, 3, 3, 0 }, 42, true);
		start();
		closePromo();
		diamonds = DataCenter.instance.getTotalCount();
		run.tap(run.find("icon_101"));
		box = run.find(UnlockDialog.class);
		assertEquals("4/4", text(box.findChild("txtNeedGold")));
		assertEquals(0, box.frame);
		run.tap(box.findChild("btnOK"));
		assertEquals(1, box.frame); // the open box
		assertEquals(diamonds + 200, DataCenter.instance.getTotalCount());
		assertEquals(2, DataCenter.instance.findUserItem(16, 21).getQuantity());
		assertEquals(5, DataCenter.instance.getItemCountById(2001));
		assertEquals(1, DataCenter.instance.getIconState(101));
		assertEquals("[101]", savedUser().getJSONObject("map").getJSONArray("unlockIconIds").toString());
	}

	/** J19: the next map opens for enough gold medals; its cloud clears and its first level can be played. */
	@Test
	public void nextMapUnlocksWithMedals() throws Exception {
		savePlayer(new int[] { 3, 3, 3, 3, 3, 0 }, 42, true);
		start();
		closePromo();
		List<MapItem> items = all(run.find(MapView.class), MapItem.class);
		run.tap(item(items, 11).findChild("btnUnlock"));
		UnlockMapWindow window = run.find(UnlockMapWindow.class);
		assertEquals(1, window.frame); // the free unlock
		assertEquals("解锁雪山", text(window.findChild("txtMap")));
		assertEquals("5/3", text(window.findChild("txtNeedGold")));

		run.tap(window.findChild("btnOK2"));
		assertNull(window.v());
		assertEquals(0, item(items, 11).frame);
		assertEquals("11", text(item(items, 11).findChild("txt")));
		assertEquals("[1,2]", savedUser().getJSONObject("map").getJSONArray("unlockMapIds").toString());
		UiGroup cloud = run.find(CloudLayer.class).findChild("cloud_2");
		float y = cloud.j(0).z();
		run.frames(1);
		assertTrue(cloud.j(0).z() != y); // the cloud moves away
		run.frames(3.5f);
		assertFalse(cloud.p());

		run.tap(run.find("btnRank"));
		assertEquals("地图已经全部解锁", toast());
		run.tap(item(items, 11).findChild("btn"));
		assertNotNull(run.find(StartWindow.class));
	}

	/** J19 without enough gold medals: the map is offered for sale; unpaid it stays closed, paid it opens. */
	@Test
	public void nextMapWithoutMedalsIsBought() throws Exception {
		savePlayer(new int[] { 3, 3, 2, 1, 1, 0 }, 42, true);
		start();
		closePromo();
		List<MapItem> items = all(run.find(MapView.class), MapItem.class);
		run.tap(item(items, 11).findChild("btnUnlock"));
		UnlockMapWindow window = run.find(UnlockMapWindow.class);
		assertEquals(0, window.frame);
		assertEquals("2/3", text(window.findChild("txtNeedGold")));

		for (boolean paid : new boolean[] { false, true }) {
			run.tap(window.findChild("btnOK"));
			assertFalse(window.p());
			PromoRewardWindow promo = last(PromoRewardWindow.class);
			assertEquals(8, DataCenter.instance.getCurrentStoreItem().id);
			if (paid) GameSdk.payNextPurchase();
			run.tap(GameRun.find(promo, "btnOK"));
			run.frames(0.5f);
			if (!paid) {
				assertTrue(window.p()); // shown again
				assertEquals(1, item(items, 11).frame);
			}
		}
		assertNull(window.v());
		assertEquals(0, item(items, 11).frame);
		assertTrue(DataCenter.instance.isMapUnlocked());
	}

	/** J20: the start asks the server for the daily rewards; closing the window claims today's, which the server marks taken. */
	@Test
	public void dailyRewardClaimed() throws Exception {
		start();
		DailyRewardDialog daily = window(DailyRewardDialog.class);
		for (int day = 1; day <= 7; day++) {
			assertEquals("第" + day + "天", text(daily.findChild("item_" + (day - 1)).findChild("spFg").findChild("txtNum")));
		}
		assertTrue(daily.findChild("item_0").findChild("eff_light_0").p()); // today
		assertFalse(daily.findChild("item_1").findChild("eff_light_0").p());
		assertTrue(daily.findChild("item_6").findChild("spToy").p()); // day 7 gives a toy

		int diamonds = DataCenter.instance.getTotalCount();
		run.tap(daily.findChild("btnClose"));
		run.frames(0.5f);
		assertNull(daily.v());
		assertEquals(diamonds + 100, DataCenter.instance.getTotalCount());
		assertTrue(savedUser().getJSONObject("stat").getBoolean("hasDailyReward"));
		assertTrue(run.until(() -> serverDay(1) == 2, 5));
	}

	/** J20: a paid double claim gives twice the reward; an unpaid one falls back to the plain claim. */
	@Test
	public void dailyRewardDoubledWhenPaid() throws Exception {
		for (boolean paid : new boolean[] { true, false }) {
			start();
			DailyRewardDialog daily = window(DailyRewardDialog.class);
			int diamonds = DataCenter.instance.getTotalCount();
			if (paid) GameSdk.payNextPurchase();
			run.tap(daily.findChild("btnDouble"));
			run.frames(0.5f);
			assertNull(run.find(DailyRewardDialog.class));
			assertEquals(diamonds + (paid ? 200 : 100), DataCenter.instance.getTotalCount());
			assertTrue(run.until(() -> serverDay(1) == (paid ? 3 : 2), 5));
			run.stop();
			run = null;
			prefs().edit().clear().commit(); // a new player again
		}
	}

	/** J22: the map's tutorial steps 5 (the box) and 6 (the toys) show, are kept once finished, and don't show after a restart. */
	@Test
	public void tutorialStepsKeptAcrossRestart() throws Exception {
		savePlayer(new int[] { 3, 3, 3, 3, 0 }, 44, true);
		start();
		assertEquals("Tap the treasure box.", guide()); // any touch-up takes a guide away
		closePromo();
		run.tap(run.find("icon_101"));
		assertNull(run.find(FteScreen.class));
		UnlockDialog box = run.find(UnlockDialog.class);
		run.tap(box.findChild("btnOK"));
		closeWindow(box);
		assertEquals("Tap Toys to see your toys.", guide());
		run.tap(run.find("btnCollect"));
		assertNotNull(run.find(HubCollectScreen.class));
		JSONObject fte = new JSONObject(prefs().getString("fte", "{}"));
		assertTrue(fte.getBoolean("step_5"));
		assertTrue(fte.getBoolean("step_6"));

		run.stop();
		start();
		assertNotNull(run.find(HubMapScreen.class));
		assertNull(run.find(FteScreen.class));
	}

	/** J23: the gift list asked for at the start is offered on the next map hub; OK leads to the promotion of product 10. */
	@Test
	public void giftOfferLeadsToPromotion() throws Exception {
		savePlayer(new int[] { 3, 3, 3, 3, 0 }, 42, true);
		start();
		closePromo();
		assertTrue(run.until(() -> DataCenter.instance.getAvailableGift() != null, 5));
		assertNull(run.find(WinGiftPanel.class));

		run.tap(run.find("btnCollect"));
		run.tap(run.find("btnMap"));
		run.frames(1);
		WinGiftPanel gift = run.find(WinGiftPanel.class);
		assertEquals(0, gift.frame); // type 82
		assertEquals("300", text(gift.findChild("item_1").findChild("txtNum")));

		int diamonds = DataCenter.instance.getTotalCount();
		run.tap(gift.findChild("btnOK"));
		assertFalse(gift.p());
		PromoRewardWindow promo = last(PromoRewardWindow.class);
		assertEquals(10, DataCenter.instance.getCurrentStoreItem().id);
		GameSdk.payNextPurchase();
		run.tap(GameRun.find(promo, "btnOK"));
		run.frames(0.5f);
		assertEquals(diamonds + 100, DataCenter.instance.getTotalCount());
		assertTrue(DataCenter.instance.hasFreeGift());
	}

	/** J24: the mystery list arrives through DataCenter's call (event 1001), and an item bought from it is added (1002). */
	@Test
	public void mysteryItemBought() throws Exception {
		savePlayer(new int[] { 0 }, 42, true);
		start();
		final List<Integer> events = new ArrayList<Integer>();
		EventListener listener = (id, data) -> events.add(id);
		EventCenter.addListener(1001, listener);
		EventCenter.addListener(1002, listener);
		EventCenter.addListener(101, listener);

		DataCenter.instance.requestMysteryList(true);
		assertTrue(run.until(() -> events.contains(1001), 5));
		DataCenter.instance.buyMysteryItem(1);
		assertTrue(run.until(() -> events.contains(1002), 5));
		assertEquals(1, DataCenter.instance.findUserItem(15, 10011).getQuantity());
		assertTrue(savedUser().getJSONObject("inventory").getJSONArray("toyKits").toString().contains("10011"));

		// The same item again: the server refuses it, nothing is added.
		DataCenter.instance.buyMysteryItem(1);
		assertTrue(run.until(() -> events.contains(101), 5));
		assertEquals(1, DataCenter.instance.findUserItem(15, 10011).getQuantity());
		EventCenter.removeListener(1001, listener);
		EventCenter.removeListener(1002, listener);
		EventCenter.removeListener(101, listener);
	}

	// ===== helpers =====

	/**
	 * Saves a player in the preferences as the game saves one: the levels reached with their
	 * stars (the last one is the current level), map 1 open, toy 1001 in the given state, and
	 * today's daily reward taken or not.
	 */
	private static void savePlayer(int[] stars, int toyState, boolean dailyTaken) throws Exception {
		JSONArray levels = new JSONArray();
		for (int i = 0; i < stars.length; i++) {
			levels.put(new JSONObject().put("id", LEVELS[i]).put("star", stars[i]).put("bestScore", 0).put("dailyCount", 0));
		}
		JSONArray kits = new JSONArray();
		for (int kit = 10013; kit <= 10016; kit++) kits.put(item(15, kit, 1));
		JSONObject user = new JSONObject().put("uuid", "player-" + System.nanoTime()).put("uid", 1)
				.put("stat", new JSONObject().put("hasDailyReward", dailyTaken).put("hasFreeGift", false))
				.put("inventory", new JSONObject().put("wallet", new JSONArray().put(item(11, 111, 1200)))
						.put("toyKits", kits).put("claws", new JSONArray())
						.put("skills", new JSONArray().put(item(13, 2001, 3)).put(item(13, 2002, 3)).put(item(13, 3000, 0)))
						.put("toys", new JSONArray().put(new JSONObject().put("id", 1001).put("level", 1).put("state", toyState))))
				.put("buyGiftIds", new JSONArray())
				.put("map", new JSONObject().put("currentMapId", 1).put("currentLevelId", LEVELS[stars.length - 1])
						.put("unlockIconIds", new JSONArray()).put("unlockMapIds", new JSONArray().put(1)).put("levels", levels))
				.put("lastLoginTime", System.currentTimeMillis() / 1000);
		String saved = user.toString();
		RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE).edit()
				.putString("SO_USER_10", saved).putInt("SO_USER_10_id", SharedObject.hashString(saved)).commit();
	}

	private static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
	}

	private static JSONObject savedUser() throws Exception {
		return new JSONObject(prefs().getString("SO_USER_10", "{}"));
	}

	/** The tip of the tutorial step on screen. */
	private String guide() {
		FteScreen fte = run.find(FteScreen.class);
		assertNotNull(fte);
		return text(fte.findChild("txtTip"));
	}

	/** The last window of that class on screen. */
	private <T> T last(Class<T> type) {
		List<T> found = all(run.activity.a_3.getScene(), type);
		assertFalse(found.isEmpty());
		return found.get(found.size() - 1);
	}

	/** The state of a day of this week's daily rewards as the server holds it for the player. */
	private int serverDay(int day) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(run.server.url() + "/usr/getDailyRewards").openConnection();
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(new JSONObject().put("token", DataCenter.instance.getUuid()).toString().getBytes("UTF-8"));
			}
			JSONObject answer = new JSONObject(new String(con.getInputStream().readAllBytes(), "UTF-8"));
			return answer.getJSONArray("dailyRewards").getJSONObject(day - 1).getInt("state");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for a window of that class and for its opening animation. */
	private <T extends UiGroup> T window(Class<T> type) {
		assertTrue(run.until(() -> run.find(type) != null, 5));
		run.frames(0.5f);
		return run.find(type);
	}

	private static JSONObject item(int type, int tid, int quantity) throws Exception {
		return new JSONObject().put("type", type).put("tid", tid).put("quantity", quantity);
	}

	/** Starts Main and runs it until the map shows and the player's role is made. */
	private void start() throws Exception {
		run = new GameRun();
		run.startMain();
		assertTrue(run.until(() -> DataCenter.instance.getUuid() != null, 5));
		run.frames(1);
	}

	/** Closes the hub's promotion that every FREQUENCY_PAY_GIFT-th map hub shows, if this one shows it. */
	private void closePromo() {
		PromoRewardWindow promo = run.find(PromoRewardWindow.class);
		if (promo != null) closeWindow(promo);
	}

	private void closeWindow(UiGroup window) {
		assertNotNull(window);
		run.tap(GameRun.find(window, "btnClose"));
		assertNull(window.v());
	}

	private void drag(float x0, float y0, float x1, float y1) {
		run.activity.a_3.onTouch(0, x0, y0);
		run.frames(0.05f);
		run.activity.a_3.onTouch(2, x1, y1);
		run.frames(0.05f);
		run.activity.a_3.onTouch(1, x1, y1);
		run.frames(0.1f);
	}

	private String toast() {
		run.frames(0.1f);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(UiGroup node) {
		return ((UiText) node).getText();
	}

	private static MapItem item(List<MapItem> items, int levelId) {
		for (MapItem item : items) {
			if (item.levelInfo.id == levelId) return item;
		}
		throw new AssertionError("no map item for level " + levelId);
	}

	private static UiGroup button(List<MapItem> items, int levelId) {
		return item(items, levelId).findChild("btn");
	}

	private static <T> List<T> all(c entity, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(entity)) found.add(type.cast(entity));
		for (int i = 0; i < entity.V(); i++) found.addAll(all(entity.j(i), type));
		return found;
	}
}
