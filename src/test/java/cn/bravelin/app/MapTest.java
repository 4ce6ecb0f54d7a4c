/*
 * Drives the map hub through GameRun. Each test builds a saved player with the player helper and
 * starts Main with start(), which waits for the role's uuid; it then taps named children, runs
 * frames and checks the screen, DataCenter, the saved player JSON and, for daily rewards, the
 * server's own record. The field run holds the one running game of a test, and the @After method
 * stops it. A test that starts twice stops its first run itself. Purchases stay unpaid unless
 * GameSdk.payNextPurchase is called just before the tap that starts them.
 */
package cn.bravelin.app;

import static cn.bravelin.app.GameRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.p2.game.view.collect.CollectView;
import cn.bravelin.p2.game.view.map.CloudLayer;
import cn.bravelin.p2.game.view.map.FooterLayer;
import cn.bravelin.p2.game.view.map.MapItem;
import cn.bravelin.p2.game.view.map.MapView;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OCacheGift;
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

	/** The map shows each level, the box, the clouds and the footprints from the progress, and scrolls by drag. */
	@Test
	public void mapShowsProgressAndScrolls() throws Exception {
		// Stars 3, 2 and 1 on levels 1 to 3 and 0 on level 4 make level 4 the current one and give
		// a single gold medal, from the only 3-star level; the 1/3 and 1/4 counts below come from
		// that.
		start(player(new int[] { 3, 2, 1, 0 }, 42));

		// All six config levels get a MapItem, including level 11 of the still closed map 2.
		assertEquals(6, GameRun.findAll(run.find(MapView.class), MapItem.class).size());
		assertEquals(2, button(1).frame); // 3 stars
		assertEquals(1, button(2).frame); // 2 stars
		assertEquals(0, button(3).frame); // 1 star
		assertEquals(5, button(4).frame); // current, boss kind 53
		assertEquals("4", text(run.mapItem(4), "txt"));
		assertEquals(1, run.mapItem(11).frame); // map 2 still closed: only the unlock need
		// 1/3 is the one gold medal against the three the next map needs.
		assertEquals("1/3", text(run.mapItem(11).findChild("btnUnlock"), "txtRequire"));
		// The box icon 101 counts the same single medal against its four.
		assertEquals("1/4", text(run.find("icon_101"), "txtRequire"));
		CloudLayer clouds = run.find(CloudLayer.class);
		// Clouds 2 to 6 all stay up while only map 1 is open; nextMapUnlocksWithMedals watches
		// cloud_2 leave once map 2 opens.
		for (int i = 2; i <= 6; i++) assertTrue(clouds.findChild("cloud_" + i).p());
		assertEquals(3, run.find(FooterLayer.class).V()); // one between each two levels reached

		// Level 5 is not reached yet.
		run.tap(run.mapItem(5).findChild("btn"));
		// A level past the current one answers with a toast and opens no StartWindow.
		assertEquals("请先完成当前关卡", toast());
		assertNull(run.find(StartWindow.class));

		// A drag moves the map's container, within the content.
		UiGroup container = run.find(MapView.class).container;
		// Dragging from x 300 to 100 must lower this value by the same 200. The next drag, 800 to
		// the right, must stop at 0, and the long one to x -6000 must stop at -4800, so the
		// position stays between those bounds whatever the finger's travel.
		float x0 = container.y();
		drag(300, 100, 100, 100);
		assertEquals(x0 - 200, container.y(), 0.01f);
		drag(100, 100, 900, 100);
		assertEquals(0, container.y(), 0.01f);
		drag(900, 150, -6000, 150);
		assertEquals(-4800, container.y(), 0.01f);
	}

	/** Each button of the map hub opens what it opens. */
	@Test
	public void hubButtonsOpenTheirWindows() throws Exception {
		start(player(new int[] { 0 }, 42));

		// Each window is closed before the next tap, and closeWindow checks that it left.
		run.tap(run.find("btnSetting"));
		closeWindow(run.find(SettingWindow.class));
		run.tap(run.find("btnStore"));
		closeWindow(run.find(StoreTabWindow.class));
		run.tap(run.find("btnInventory"));
		closeWindow(run.find(InventoryWindow.class));

		// Not every map is open: the map unlock is offered.
		run.tap(run.find("btnRank"));
		// Store item 8 is the map unlock product, the same one nextMapWithoutMedalsIsBought pays
		// for.
		PromoRewardWindow promo = run.find(PromoRewardWindow.class);
		assertEquals(8, DataCenter.instance.getCurrentStoreItem().id);
		closeWindow(promo);

		// This player is only at level 1, so the collection is refused with a toast.
		run.tap(run.find("btnCollect"));
		assertEquals("完成第4关开启收藏", toast());
		assertNull(run.find(CollectView.class));

		// The promote button buys the starter pack (product 10), then offers product 11.
		int diamonds = DataCenter.instance.getCoinNum();
		// Called right before the tap, so the promote purchase, product 10, is the one paid.
		GameSdk.payNextPurchase();
		run.tap(run.find("btnPromote"));
		// Half a second of frames lets the paid result be handled before the checks.
		run.frames(0.5f);
		// Product 10 gives +100 diamonds and one claw of type 16, tid 22; afterwards the hub's
		// priceId and the new offer's store item are both 11.
		assertEquals(diamonds + 100, DataCenter.instance.getCoinNum());
		assertEquals(1, DataCenter.instance.findUserItem(16, 22).getQuantity());
		assertEquals(11, run.find(HubMapScreen.class).priceId);
		assertNotNull(run.find(PromoRewardWindow.class));
		assertEquals(11, DataCenter.instance.getCurrentStoreItem().id);
	}

	/**
	 * The map box opens with enough gold medals and adds its rewards; without, it is refused.
	 * The second box (5 medals) opens with twice its rewards once product 9 is paid, and an open
	 * box is not sold again.
	 */
	@Test
	public void mapBoxOpensWithEnoughMedals() throws Exception {
		// One gold medal of the four the box needs: OK (transparent) is refused, closing adds nothing.
		start(player(new int[] { 3, 0 }, 42));
		// Read after the start, so the later check compares against the diamonds held just before
		// the box.
		int diamonds = DataCenter.instance.getCoinNum();
		run.tap(run.find("icon_101"));
		UnlockDialog box = run.find(UnlockDialog.class);
		assertEquals("1/4", text(box, "txtNeedGold"));
		// btnOK is drawn at opacity 0 while medals fall short, yet it still takes the tap and
		// answers with a toast.
		assertEquals(0, box.findChild("btnOK").getOpacity(), 0f);
		run.tap(box.findChild("btnOK"));
		assertEquals("没有足够的金牌", toast());
		closeWindow(box);
		assertEquals(diamonds, DataCenter.instance.getCoinNum());
		// Icon state 0: box 101 is still closed and nothing was saved for it.
		assertEquals(0, DataCenter.instance.getIconState(101));
		// Stopped by hand before the next start, because the @After method only stops the last
		// run.
		run.stop();

		// Four gold medals: OK opens the box with twice its rewards.
		start(player(new int[] { 3, 3, 3, 3, 0 }, 42));
		// Four 3-star levels give the four medals the box asks for.
		diamonds = DataCenter.instance.getCoinNum();
		run.tap(run.find("icon_101"));
		box = run.find(UnlockDialog.class);
		assertEquals("4/4", text(box, "txtNeedGold"));
		assertEquals(0, box.frame);
		run.tap(box.findChild("btnOK"));
		assertEquals(1, box.frame); // the open box
		// The opened box gives +200 diamonds, two claws of type 16 tid 21 and five of item 2001,
		// and its id is saved in unlockIconIds.
		assertEquals(diamonds + 200, DataCenter.instance.getCoinNum());
		assertEquals(2, DataCenter.instance.findUserItem(16, 21).getQuantity());
		assertEquals(5, DataCenter.instance.getItemCountById(2001));
		assertEquals(1, DataCenter.instance.getIconState(101));
		assertEquals("[101]", GameRun.savedPlayer().getJSONObject("map").getJSONArray("unlockIconIds").toString());
		run.stop();

		// The player has five medals, box 101 is already marked open in the saved JSON, and the
		// tutorial is done, so no guide covers the tap on box 102.
		JSONObject player = player(new int[] { 3, 3, 3, 3, 3, 0 }, 42);
		player.getJSONObject("map").getJSONArray("unlockIconIds").put(101);
		GameRun.tutorialDone();
		start(player);
		// Only events 1003 and 1004 are recorded, so the empty list after the second OK shows that
		// no purchase started.
		run.watch(1003, 1004);
		diamonds = DataCenter.instance.getCoinNum();
		run.tap(run.find("icon_102"));
		box = run.find(UnlockDialog.class);
		assertEquals("5/5", text(box, "txtNeedGold"));
		// The second box's doubling is sold as product 9; paying it here gives the +400 checked
		// below.
		GameSdk.payNextPurchase();
		run.tap(box.findChild("btnOK"));
		run.frames(0.5f);
		assertEquals(1, box.frame);
		assertEquals(diamonds + 400, DataCenter.instance.getCoinNum());
		assertEquals("[101,102]", GameRun.savedPlayer().getJSONObject("map").getJSONArray("unlockIconIds").toString());
		// A second OK on an opened box must start no new purchase.
		run.tap(box.findChild("btnOK"));
		run.frames(0.5f);
		assertEquals("[]", run.events.toString());
		closeWindow(box);
		// Once opened, icon 102 no longer brings up the dialog.
		run.tap(run.find("icon_102"));
		assertNull(run.find(UnlockDialog.class));
	}

	/** The next map opens for enough gold medals; its cloud clears and its first level can be played. */
	@Test
	public void nextMapUnlocksWithMedals() throws Exception {
		// Five 3-star levels against the three medals the next map needs, so the free unlock
		// (frame 1, btnOK2) is offered instead of the sale.
		start(player(new int[] { 3, 3, 3, 3, 3, 0 }, 42));
		run.tap(run.mapItem(11).findChild("btnUnlock"));
		UnlockMapWindow window = run.find(UnlockMapWindow.class);
		assertEquals(1, window.frame); // the free unlock
		assertEquals("解锁雪山", text(window, "txtMap"));
		assertEquals("5/3", text(window, "txtNeedGold"));

		// btnOK2 unlocks without a purchase. The window leaves, map item 11 turns to frame 0 and
		// shows its level number, and map 2 joins unlockMapIds.
		run.tap(window.findChild("btnOK2"));
		assertNull(window.v());
		assertEquals(0, run.mapItem(11).frame);
		assertEquals("11", text(run.mapItem(11), "txt"));
		assertEquals("[1,2]", GameRun.savedPlayer().getJSONObject("map").getJSONArray("unlockMapIds").toString());
		UiGroup cloud = run.find(CloudLayer.class).findChild("cloud_2");
		// The cloud's first child is sampled before and after a second of frames to see it move;
		// 3.5 s more must be enough for the whole cloud to go.
		float y = cloud.j(0).z();
		run.frames(1);
		assertTrue(cloud.j(0).z() != y); // the cloud moves away
		run.frames(3.5f);
		assertFalse(cloud.p());

		// With every map open, btnRank shows a toast instead of the map offer seen in
		// hubButtonsOpenTheirWindows.
		run.tap(run.find("btnRank"));
		assertEquals("地图已经全部解锁", toast());
		run.tap(run.mapItem(11).findChild("btn"));
		assertNotNull(run.find(StartWindow.class));
	}

	/** Without enough gold medals: the map is offered for sale; unpaid it stays closed, paid it opens. */
	@Test
	public void nextMapWithoutMedalsIsBought() throws Exception {
		// Only levels 1 and 2 have 3 stars: 2/3 medals gives frame 0, the paid unlock.
		start(player(new int[] { 3, 3, 2, 1, 1, 0 }, 42));
		run.tap(run.mapItem(11).findChild("btnUnlock"));
		UnlockMapWindow window = run.find(UnlockMapWindow.class);
		assertEquals(0, window.frame);
		assertEquals("2/3", text(window, "txtNeedGold"));

		// Unpaid first, then paid, on the same window. After the unpaid attempt the window must
		// come back so the second pass can tap it again.
		for (boolean paid : new boolean[] { false, true }) {
			// btnOK hides the unlock window and pops the product 8 promotion in its place.
			run.tap(window.findChild("btnOK"));
			assertFalse(window.p());
			PromoRewardWindow promo = run.popup(PromoRewardWindow.class);
			assertEquals(8, DataCenter.instance.getCurrentStoreItem().id);
			if (paid) GameSdk.payNextPurchase();
			run.tap(GameRun.find(promo, "btnOK"));
			run.frames(0.5f);
			if (!paid) {
				assertTrue(window.p()); // shown again
				assertEquals(1, run.mapItem(11).frame);
			}
		}
		// After the paid pass the window is gone, level 11 is playable and DataCenter reports the
		// map complete.
		assertNull(window.v());
		assertEquals(0, run.mapItem(11).frame);
		assertTrue(DataCenter.instance.isMapCompleted());
	}

	/** The start asks the server for the daily rewards; closing the window claims today's, which the server marks taken. */
	@Test
	public void dailyRewardClaimed() throws Exception {
		// A new player with no saved data, so the daily reward dialog comes up at the start.
		start();
		// window waits up to 5 for the dialog. Its seven items are labelled by day, with day 1 lit
		// as today and day 7 holding a toy.
		DailyRewardDialog daily = run.window(DailyRewardDialog.class, 5);
		for (int day = 1; day <= 7; day++) {
			assertEquals("第" + day + "天", text(daily.findChild("item_" + (day - 1)).findChild("spFg"), "txtNum"));
		}
		assertTrue(daily.findChild("item_0").findChild("eff_light_0").p()); // today
		assertFalse(daily.findChild("item_1").findChild("eff_light_0").p());
		assertTrue(daily.findChild("item_6").findChild("spToy").p()); // day 7 gives a toy

		int diamonds = DataCenter.instance.getCoinNum();
		run.tap(daily.findChild("btnClose"));
		run.frames(0.5f);
		assertNull(daily.v());
		// Closing takes the plain reward: +100 diamonds.
		assertEquals(diamonds + 100, DataCenter.instance.getCoinNum());
		assertTrue(GameRun.savedPlayer().getJSONObject("stat").getBoolean("hasDailyReward"));
		// The claim reaches the server after the tap, so day 1's state is polled for up to 5. It
		// is 2 after a plain claim and 3 after a doubled one.
		assertTrue(run.until(() -> serverDay(1) == 2, 5));
	}

	/** A paid double claim gives twice the reward; an unpaid one falls back to the plain claim. */
	@Test
	public void dailyRewardDoubledWhenPaid() throws Exception {
		// Paid first: payNextPurchase before btnDouble gives +200 and day state 3. Unpaid, the
		// double falls back to +100 and state 2.
		for (boolean paid : new boolean[] { true, false }) {
			start();
			DailyRewardDialog daily = run.window(DailyRewardDialog.class, 5);
			int diamonds = DataCenter.instance.getCoinNum();
			if (paid) GameSdk.payNextPurchase();
			run.tap(daily.findChild("btnDouble"));
			run.frames(0.5f);
			assertNull(run.find(DailyRewardDialog.class));
			assertEquals(diamonds + (paid ? 200 : 100), DataCenter.instance.getCoinNum());
			assertTrue(run.until(() -> serverDay(1) == (paid ? 3 : 2), 5));
			run.stop();
			// Nulled so the @After method does not stop this run a second time.
			run = null;
			// Clearing every preference removes the saved player and its role, so the next pass
			// starts as a new player who is offered day 1 again.
			GameRun.prefs().edit().clear().commit(); // a new player again
		}
	}

	/** The map's tutorial steps 5 (the box) and 6 (the toys) show, are kept once finished, and don't show after a restart. */
	@Test
	public void tutorialStepsKeptAcrossRestart() throws Exception {
		// Four medals and toy state 44, with the tutorial not marked done, so the map's box step
		// comes up first.
		start(player(new int[] { 3, 3, 3, 3, 0 }, 44));
		assertEquals("点击宝箱。", guide()); // any touch-up takes a guide away
		run.tap(run.find("icon_101"));
		// Tapping the box takes the guide away and opens the box without a tutorial screen in
		// front.
		assertNull(run.find(FteScreen.class));
		UnlockDialog box = run.find(UnlockDialog.class);
		run.tap(box.findChild("btnOK"));
		closeWindow(box);
		assertEquals("点击收藏查看你的玩偶。", guide());
		run.tap(run.find("btnCollect"));
		assertNotNull(run.find(HubCollectScreen.class));
		// Finished steps are stored as booleans in the JSON string under fte in the preferences,
		// which outlive the restart below.
		JSONObject fte = new JSONObject(GameRun.prefs().getString("fte", "{}"));
		assertTrue(fte.getBoolean("step_5"));
		assertTrue(fte.getBoolean("step_6"));

		run.stop();
		// start() without a player reloads the one already saved.
		start();
		assertNotNull(run.find(HubMapScreen.class));
		assertNull(run.find(FteScreen.class));
	}

	/**
	 * The gift list asked for at the start is offered on the next map hub, showing what product
	 * 10 holds; OK leads to its promotion. Once bought, the gift's window goes and the gift is not
	 * offered again.
	 */
	@Test
	public void giftOfferLeadsToPromotion() throws Exception {
		// Four medals, and buyGiftIds is emptied so that gift 1 is still offered.
		JSONObject player = player(new int[] { 3, 3, 3, 3, 0 }, 42);
		player.put("buyGiftIds", new JSONArray()); // no gift bought yet
		start(player);
		// The gift list arrives from the server after the start, and the first hub does not show
		// the panel.
		assertTrue(run.until(() -> DataCenter.instance.getAvailableGift() != null, 5));
		assertNull(run.find(WinGiftPanel.class));

		// Going to the collection and back to the map brings up the gift panel.
		run.tap(run.find("btnCollect"));
		run.tap(run.find("btnMap"));
		run.frames(1);
		WinGiftPanel gift = run.find(WinGiftPanel.class);
		assertEquals(0, gift.frame); // type 82
		// item_3 shows 100, the diamonds product 10 gives, matching the +100 after payment.
		assertEquals("100", text(gift.findChild("item_3"), "txtNum"));

		int diamonds = DataCenter.instance.getCoinNum();
		run.tap(gift.findChild("btnOK"));
		assertFalse(gift.p());
		PromoRewardWindow promo = run.popup(PromoRewardWindow.class);
		assertEquals(10, DataCenter.instance.getCurrentStoreItem().id);
		GameSdk.payNextPurchase();
		run.tap(GameRun.find(promo, "btnOK"));
		run.frames(0.5f);
		assertEquals(diamonds + 100, DataCenter.instance.getCoinNum());
		assertTrue(DataCenter.instance.hasFreeGift());
		// Paid gift ids are saved; the next promotion, product 11, is closed without buying.
		assertEquals("[1]", GameRun.savedPlayer().getJSONArray("buyGiftIds").toString());
		run.tap(GameRun.find(run.popup(PromoRewardWindow.class), "btnClose")); // product 11 offered next
		assertNull(run.find(WinGiftPanel.class));
		OCacheGift next = DataCenter.instance.getAvailableGift();
		// Either no gift is left, or the one left is not id 1.
		assertTrue(next == null || next.id != 1);
	}

	/** The mystery list arrives through DataCenter's call (event 1001), and an item bought from it is added and saved (1002). */
	@Test
	public void mysteryItemBought() throws Exception {
		start(player(new int[] { 0 }, 42));
		// Only the list's event 1001 and the purchase's event 1002 are recorded, and they must
		// arrive in that order.
		run.watch(1001, 1002);

		// Called directly on DataCenter, not through a button.
		DataCenter.instance.requestMysteryList(true);
		assertTrue(run.until(() -> run.saw(1001), 5));
		DataCenter.instance.buyMysteryItem(1);
		assertTrue(run.until(() -> run.saw(1002), 5));
		assertEquals("[1001, 1002]", run.events.toString());
		// The bought item lands in the saved toyKits as tid 10011 with quantity 1.
		assertEquals(1, GameRun.quantity(GameRun.inventory(GameRun.savedPlayer(), "toyKits"), 10011));
	}

	// ===== helpers =====

	/**
	 * A saved player (GameRun.player) who reached the config's first levels with these stars (the
	 * last one is the current level), toy 1001 in the given state.
	 */
	private static JSONObject player(int[] stars, int toyState) throws Exception {
		// Arrays.copyOf keeps the first stars.length level ids, so stars {3, 0} makes a player who
		// reached levels 1 and 2, with 2 current. More than six stars would run past LEVELS in the
		// loop below.
		JSONObject player = GameRun.player(Arrays.copyOf(LEVELS, stars.length));
		for (int i = 0; i < stars.length; i++) GameRun.level(player, LEVELS[i]).put("star", stars[i]);
		GameRun.entry(GameRun.inventory(player, "toys"), 1001).put("state", toyState);
		return player;
	}

	/** The tip of the tutorial step on screen. */
	private String guide() {
		FteScreen fte = run.find(FteScreen.class);
		// Fails here, rather than inside text, when no tutorial step is on screen.
		assertNotNull(fte);
		return text(fte, "txtTip");
	}

	/** The state of a day of this week's daily rewards as the server holds it for the player. */
	private int serverDay(int day) {
		try {
			// Posts the player's token to the server's usr/getDailyRewards and reads the requested
			// day's state from the answer.
			HttpURLConnection con = (HttpURLConnection) new URL(run.server.url() + "/usr/getDailyRewards").openConnection();
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(new JSONObject().put("token", DataCenter.instance.getUuid()).toString().getBytes("UTF-8"));
			}
			JSONObject answer = new JSONObject(new String(con.getInputStream().readAllBytes(), "UTF-8"));
			// Days count from 1, while the array counts from 0.
			return answer.getJSONArray("dailyRewards").getJSONObject(day - 1).getInt("state");
		} catch (Exception e) {
			// Any failure becomes an AssertionError, which is unchecked. The method therefore
			// declares no checked exceptions and can be called inside the lambdas passed to until,
			// and a server failure fails the test.
			throw new AssertionError(e);
		}
	}

	/** Saves the player and starts Main (start). */
	private void start(JSONObject player) throws Exception {
		// Saved before Main starts, so the start loads this player instead of making a new one.
		GameRun.savePlayer(player);
		start();
	}

	/** Starts Main and runs it until the map shows and the player's role is made. */
	private void start() throws Exception {
		run = new GameRun();
		run.startMain();
		// Waits up to 5 for the uuid, which only appears once the server has made or loaded the
		// role. With the server stopped this would fail, so StartTest's server-down test calls
		// startMain directly.
		assertTrue(run.until(() -> DataCenter.instance.getUuid() != null, 5));
		// One more second of frames lets the map and its hub appear before the first check.
		run.frames(1);
	}

	private void closeWindow(UiGroup window) {
		assertNotNull(window);
		run.tap(GameRun.find(window, "btnClose"));
		// The window must have left after btnClose, checked by v() returning null.
		assertNull(window.v());
	}

	private void drag(float x0, float y0, float x1, float y1) {
		// Three touches, at the start point and then twice at the end point, with short frame runs
		// between so each is handled in its own frames. The last 0.1 s lets the end of the drag be
		// handled before the caller reads the container.
		run.activity.a_3.onTouch(0, x0, y0);
		run.frames(0.05f);
		run.activity.a_3.onTouch(2, x1, y1);
		run.frames(0.05f);
		run.activity.a_3.onTouch(1, x1, y1);
		run.frames(0.1f);
	}

	private String toast() {
		// A toast raised by a tap shows only once frames run. Returns null when no toast has been
		// shown yet.
		run.frames(0.1f);
		return ShadowToast.getTextOfLatestToast();
	}

	private UiGroup button(int levelId) {
		// The button inside a level's map item, whose frame the map test reads for stars and the
		// current level.
		return run.mapItem(levelId).findChild("btn");
	}
}
