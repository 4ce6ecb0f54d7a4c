/*
 * Exercises the stores, the inventory, the collection and the toy windows on a returning player
 * built by start. start writes diamonds, two skills and JSON lists of toys, kits and claws into
 * GameRun's player and starts Main with it. Tests tap named children under each popup, wait for
 * the claw animation to hand the popup back, and check the text on screen, DataCenter and the
 * saved player. Real-money purchases succeed only after GameSdk.payNextPurchase. run.watch records
 * the listed event ids into run.events, which tests clear between steps.
 */
package cn.bravelin.app;

import static cn.bravelin.app.GameRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.andengine.entity.c;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.celtgame.sdk.GameSdk;

import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiList;
import cn.bravelin.p2.game.view.collect.CollectView;
import cn.bravelin.p2.game.view.collect.ToyItemView;
import cn.bravelin.p2.game.view.map.MapView;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.ui.ClawDialog;
import cn.bravelin.p2.ui.PromoRewardWindow;
import cn.bravelin.p2.ui.ToyDetailWindow;
import cn.bravelin.p2.ui.ToyInstallWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.hub.HubCollectScreen;
import cn.bravelin.p2.ui.hub.HubMapScreen;
import cn.bravelin.p2.ui.inventory.InventoryWindow;
import cn.bravelin.p2.ui.inventory.ToyInventoryDialog;
import cn.bravelin.p2.ui.store.StoreTabWindow;

/**
 * The stores and the purchase path, the inventory, the collection and the toy windows, each reached
 * from Main's hub with a saved player that the test writes to the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreToyTest {
	/**
	 * Toy 1001 at level 1 in state 42, not yet assembled; btnInstall in toyInstallWithClaws turns
	 * it into state 44, the state TOY_44 holds.
	 */
	private static final String TOY_42 = "{\"id\":1001,\"level\":1,\"state\":42}";
	private static final String TOY_44 = "{\"id\":1001,\"level\":1,\"state\":44}";
	/** Kits 3 to 6 of toy 1001, as a new player has them. */
	private static final String KITS_4 = "{\"type\":15,\"tid\":10013,\"quantity\":1},{\"type\":15,\"tid\":10014,\"quantity\":1},"
			+ "{\"type\":15,\"tid\":10015,\"quantity\":1},{\"type\":15,\"tid\":10016,\"quantity\":1}";
	/**
	 * One claw of type 16, tid 21. Toy 1001's empty slots use it, and inventoryQualityFilters sees
	 * its count drop to 0.
	 */
	private static final String BRONZE_CLAW = "{\"type\":16,\"tid\":21,\"quantity\":1}";

	private GameRun run;

	@After
	public void stop() {
		if (run != null) run.stop();
	}

	/**
	 * The item tab shows the four store items; the magic tab buys a skill for PRICE_SKILL (500)
	 * diamonds, and with too few diamonds says "钻石不足" and changes nothing.
	 */
	@Test
	public void itemAndMagicStore() throws Exception {
		// 600 diamonds: enough for one 500-diamond skill, leaving 100.
		start(600, TOY_44, "", "");
		run.tap(run.find("btnStore"));
		UiGroup store = run.popup(StoreTabWindow.class);
		UiGroup items = GameRun.find(store, "tab0");
		String[] names = { "钻石", "魔法礼包", "银色抓钩", "金色抓钩" };
		for (int i = 0; i < 4; i++) assertEquals(names[i], text(GameRun.find(items, "item_" + i), "txtName"));
		assertEquals("x500", text(GameRun.find(items, "item_0"), "txtNum"));
		assertEquals("600", text(GameRun.find(store, "btnCoin"), "txt"));

		run.tap(GameRun.find(store, "btnTab1"));
		UiGroup skills = GameRun.find(store, "tab1");
		// After the tab switch, only the chosen tab returns true from p().
		assertTrue(skills.p() && !items.p());
		UiGroup recall = GameRun.find(skills, "item_0");
		assertEquals("召回", text(recall, "txtName"));
		assertEquals("拥有1个", text(recall, "txtNum"));
		run.tap(GameRun.find(recall, "btnItemBuy"));
		assertEquals("拥有2个", text(recall, "txtNum"));
		assertEquals("100", text(GameRun.find(store, "btnCoin"), "txt"));
		// The saved wallet entry 111 holds what is left: 600 - 500 = 100.
		assertEquals(100, GameRun.quantity(GameRun.inventory(GameRun.savedPlayer(), "wallet"), 111));

		// 100 left is below 500, so the second buy shows a toast and changes nothing.
		run.tap(GameRun.find(recall, "btnItemBuy"));
		assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
		assertEquals("拥有2个", text(recall, "txtNum"));
		assertEquals(100, DataCenter.instance.getCoinNum());
	}

	/**
	 * A purchase started from the store ends unpaid (event 1004, no goods) unless
	 * the test pays; a paid one delivers the diamonds (event 1003) and saves them. The store's
	 * diamond promotion sends its purchase the same way.
	 */
	@Test
	public void storePurchasePaidOrUnpaid() throws Exception {
		// 100 diamonds, so the paid 500 shows as 600.
		start(100, TOY_44, "", "");
		run.watch(1003, 1004);
		run.tap(run.find("btnStore"));
		UiGroup store = run.popup(StoreTabWindow.class);
		UiGroup diamonds = GameRun.find(GameRun.find(store, "tab0"), "item_0");
		// Unpaid: only event 1004, and the diamonds stay the same.
		run.tap(GameRun.find(diamonds, "btnBuy"));
		assertEquals("[1004]", run.events.toString());
		assertEquals(100, DataCenter.instance.getCoinNum());

		run.events.clear();
		GameSdk.payNextPurchase();
		run.tap(GameRun.find(diamonds, "btnBuy"));
		// Paid: event 1003, and 100 + 500 = 600, both shown and saved.
		assertEquals("[1003]", run.events.toString());
		assertEquals("600", text(GameRun.find(store, "btnCoin"), "txt"));
		assertEquals(600, GameRun.quantity(GameRun.inventory(GameRun.savedPlayer(), "wallet"), 111));

		run.events.clear();
		// btnCoin opens the diamond promotion. Its OK starts the same kind of purchase, unpaid
		// here, and the store is the popup again afterwards.
		run.tap(GameRun.find(store, "btnCoin"));
		UiGroup promo = run.popup(PromoRewardWindow.class);
		assertEquals("钻石", text(promo, "txtTitle"));
		run.tap(GameRun.find(promo, "btnOK"));
		assertEquals("[1004]", run.events.toString());
		assertEquals(600, DataCenter.instance.getCoinNum());
		run.popup(StoreTabWindow.class);
	}

	/**
	 * The inventory lists the player's toys; each quality button hides or shows the toys of its
	 * quality (21, 22, 23), and an empty kit cell uses a claw of the toy's quality. With no silver
	 * claw, a silver toy's cell offers one (product 3), and the claw bought takes that kit.
	 */
	@Test
	public void inventoryQualityFilters() throws Exception {
		// Toys 1001 and 1012 are unassembled (42) and toy 1021 is assembled (44), with kits 3 to 6
		// of toy 1001 and one bronze claw.
		start(600, TOY_42 + ",{\"id\":1012,\"level\":1,\"state\":42},{\"id\":1021,\"level\":1,\"state\":44}", KITS_4, BRONZE_CLAW);
		run.tap(run.find("btnInventory"));
		UiGroup inventory = run.popup(InventoryWindow.class);
		assertEquals("[小熊, 企鹅, 独角兽]", shownToys(inventory).toString());
		// The quality buttons toggle: btnQuality0 hides toy 1001, btnQuality2 hides toy 1021, and
		// btnQuality0 again brings toy 1001 back.
		run.tap(GameRun.find(inventory, "btnQuality0"));
		assertEquals("[企鹅, 独角兽]", shownToys(inventory).toString());
		run.tap(GameRun.find(inventory, "btnQuality2"));
		assertEquals("[企鹅]", shownToys(inventory).toString());
		run.tap(GameRun.find(inventory, "btnQuality0"));
		assertEquals("[小熊, 企鹅]", shownToys(inventory).toString());

		// The first list cell is toy 1001's. Its item_0 starts at x0 because KITS_4 begins at kit
		// 10013.
		UiGroup bear = ((UiList) GameRun.find(inventory, "list")).items.get(0);
		UiGroup head = GameRun.find(bear, "item_0");
		assertEquals("x0", text(head, "txt"));
		// Tapping the empty slot uses the bronze claw: x0 becomes x1, the claw count drops to 0,
		// and the claw dialog plays before the inventory is the popup again.
		run.tap(head);
		assertEquals("x1", text(head, "txt"));
		assertEquals(0, DataCenter.instance.findUserItem(16, 21).getQuantity());
		run.popup(ClawDialog.class);
		assertTrue(run.until(() -> UiRoot.getInstance().getCurrentPopup() == inventory, 5));

		// Cell 1 is toy 1012's whatever the filters, since items keeps hidden cells as well. With
		// no claw of its quality its slot offers the claw product; paying fills kit 10121 and uses
		// up the bought claw.
		run.tap(GameRun.find(((UiList) GameRun.find(inventory, "list")).items.get(1), "item_0"));
		UiGroup promo = run.popup(PromoRewardWindow.class);
		assertEquals("银色抓钩", text(promo, "txtTitle"));
		GameSdk.payNextPurchase();
		run.tap(GameRun.find(promo, "btnOK"));
		assertTrue(run.until(() -> DataCenter.instance.findUserItem(15, 10121).getQuantity() == 1, 2));
		assertEquals(0, DataCenter.instance.findUserItem(16, 22).getQuantity());
	}

	/**
	 * Past level 4 the collection opens with the config's toys in pages of eight; btnRight and
	 * btnLeft scroll a page and wrap around at either end; a toy of the closed map 2 is locked and
	 * offers the map (product 8); btnMap goes back to the map.
	 */
	@Test
	public void collectionPages() throws Exception {
		StringBuilder toys = new StringBuilder(TOY_42);
		// Every config toy is owned: the first as TOY_42 and the rest at state 44, except 1009 at
		// state 0. The loop starts at index 1 because index 0 is expected to be toy 1001.
		JSONArray configToys = GameRun.config().getJSONObject("cfg").getJSONArray("toys");
		for (int i = 1; i < configToys.length(); i++) {
			int id = configToys.getJSONObject(i).getInt("id");
			toys.append(",{\"id\":").append(id).append(",\"level\":1,\"state\":").append(id == 1009 ? 0 : 44).append('}');
		}
		start(600, toys.toString(), KITS_4, "");
		run.tap(run.find("btnCollect"));
		run.frames(1);
		assertTrue(UiRoot.getInstance().getCurrentHub() instanceof HubCollectScreen);
		assertEquals(0, run.find(CollectView.class).z(), 0);
		c page = run.find(ToyItemView.class).v();
		assertEquals(0, page.y(), 0);
		// Right twice, then left twice. Right from the first page goes to -844, and right again
		// wraps to 0. Left from 0 wraps to -844, and left again returns to 0.
		float[] scroll = { -844, 0, -844, 0 };
		String[] buttons = { "btnRight", "btnRight", "btnLeft", "btnLeft" };
		for (int i = 0; i < 4; i++) {
			run.tap(run.find(buttons[i]));
			// A second of frames lets each scroll finish before the page is read.
			run.frames(1);
			assertEquals(buttons[i] + " " + i, scroll[i], page.y(), 0.5f);
		}

		for (ToyItemView toy : GameRun.findAll(page, ToyItemView.class)) {
			// Toy 1009 belongs to the closed map 2, so tapping it offers store item 8.
			if (toy.toy.toyId == 1009) run.tap(toy);
		}
		assertEquals(8, DataCenter.instance.getCurrentStoreItem().id);
		run.tap(GameRun.find(run.popup(PromoRewardWindow.class), "btnClose"));

		run.tap(run.find("btnMap"));
		run.frames(1);
		assertTrue(UiRoot.getInstance().getCurrentHub() instanceof HubMapScreen);
		assertEquals(0, run.find(MapView.class).z(), 0);
		assertEquals(-540, run.find(CollectView.class).z(), 0);
	}

	/**
	 * btnClaw uses the toy's claw on its first missing kit and the claw window plays and
	 * closes; an empty slot with no claw left offers the bronze claw for diamonds, whose purchase
	 * fills that slot; with all six kits btnInstall assembles the toy and opens its detail window.
	 */
	@Test
	public void toyInstallWithClaws() throws Exception {
		// Toy 1001 lacks kits 10011 and 10012, and one bronze claw is owned.
		start(600, TOY_42, KITS_4, BRONZE_CLAW);
		// Event 1008 is recorded together with its item id, as in 1008:10011 below.
		run.watch(1008, 1012, 4002);
		run.tap(run.find("btnCollect"));
		run.frames(1);
		run.tap(run.find(ToyItemView.class));
		UiGroup install = run.popup(ToyInstallWindow.class);
		assertEquals("x0", text(GameRun.find(install, "item_0"), "txt"));

		// btnClaw fills the first missing kit, 10011, with the bronze claw.
		run.tap(GameRun.find(install, "btnClaw"));
		run.popup(ClawDialog.class);
		assertTrue(run.until(() -> UiRoot.getInstance().getCurrentPopup() == install, 5));
		assertEquals("[1008:10011, 1012]", run.events.toString());
		assertEquals("x1", text(GameRun.find(install, "item_0"), "txt"));
		assertEquals("0", text(GameRun.find(install, "btnCoin2"), "txtNum"));

		// With no claw left, the next empty slot offers the bronze claw for diamonds. OK pays from
		// the 600 diamonds without payNextPurchase and leaves 100.
		run.tap(GameRun.find(install, "item_1"));
		UiGroup promo = run.popup(PromoRewardWindow.class);
		assertEquals("铜色抓钩", text(promo, "txtTitle"));
		run.tap(GameRun.find(promo, "btnOK"));
		run.popup(ClawDialog.class);
		assertTrue(run.until(() -> UiRoot.getInstance().getCurrentPopup() == install, 5));
		assertEquals("x1", text(GameRun.find(install, "item_1"), "txt"));
		assertEquals("100", text(GameRun.find(install, "btnCoin"), "txt"));

		run.events.clear();
		// With all six kits, btnInstall fires 4002, sets the toy's state to 44, uses up every kit
		// and opens the detail window.
		run.tap(GameRun.find(install, "btnInstall"));
		assertEquals("[4002]", run.events.toString());
		run.popup(ToyDetailWindow.class);
		assertEquals(44, DataCenter.instance.getUserToy(1001).state);
		assertEquals(0, DataCenter.instance.getOwnedKitCount(1001));
	}

	/**
	 * btnLevelUp raises an assembled toy for the next level's diamonds and kit; btnInBattle and
	 * btnOffBattle move it into battle (45) and out (44), saved.
	 */
	@Test
	public void toyDetailUpgradeAndBattle() throws Exception {
		// Toy 1001 at level 2, 300 diamonds and one kit 10011.
		start(300, "{\"id\":1001,\"level\":2,\"state\":44}", "{\"type\":15,\"tid\":10011,\"quantity\":1}", "");
		run.tap(run.find("btnCollect"));
		run.frames(1);
		run.tap(run.find(ToyItemView.class));
		UiGroup detail = run.popup(ToyDetailWindow.class);
		assertEquals("Lv.2", text(detail, "txtLevel"));
		// The level-up costs 200 diamonds (300 to 100) and the kit (1 to 0), both saved.
		run.tap(GameRun.find(detail, "btnLevelUp"));
		assertEquals("Lv.3", text(detail, "txtLevel"));
		assertEquals("100", text(GameRun.find(detail, "btnCoin"), "txt"));
		JSONObject inventory = GameRun.savedPlayer().getJSONObject("inventory");
		assertEquals(3, inventory.getJSONArray("toys").getJSONObject(0).getInt("level"));
		assertEquals(0, inventory.getJSONArray("toyKits").getJSONObject(0).getInt("quantity"));

		// State 45 means in battle and 44 out. Each switch is saved at once and swaps which of the
		// two buttons returns true from p().
		run.tap(GameRun.find(detail, "btnInBattle"));
		assertEquals(45, GameRun.inventory(GameRun.savedPlayer(), "toys").getJSONObject(0).getInt("state"));
		assertTrue(GameRun.find(detail, "btnOffBattle").p() && !GameRun.find(detail, "btnInBattle").p());
		run.tap(GameRun.find(detail, "btnOffBattle"));
		assertEquals(44, GameRun.inventory(GameRun.savedPlayer(), "toys").getJSONObject(0).getInt("state"));
		assertTrue(GameRun.find(detail, "btnInBattle").p());
	}

	/**
	 * Saves a returning player past level 4 (GameRun.player, tutorial done) with these diamonds, one
	 * recall and one freeze, and the toys, kits and claws given as JSON items, and starts Main on its map.
	 */
	private void start(int diamonds, String toys, String kits, String claws) throws Exception {
		JSONObject player = GameRun.player(1, 2, 3, 4, 5);
		// The wallet's first entry holds the diamonds.
		GameRun.inventory(player, "wallet").getJSONObject(0).put("quantity", diamonds);
		GameRun.entry(GameRun.inventory(player, "skills"), 2001).put("quantity", 1);
		GameRun.entry(GameRun.inventory(player, "skills"), 2002).put("quantity", 1);
		// The toys, kits and claws strings are wrapped in brackets, so an empty string gives an
		// empty list.
		player.getJSONObject("inventory").put("toys", new JSONArray("[" + toys + "]")).put("toyKits", new JSONArray("[" + kits + "]"))
				.put("claws", new JSONArray("[" + claws + "]"));
		GameRun.tutorialDone();
		run = new GameRun();
		run.startMain(player);
		run.frames(0.5f);
		// No popup may be open after half a second; the tutorial is done and this player must get
		// no start offers.
		assertNull(UiRoot.getInstance().getCurrentPopup());
	}

	/** The names of the toys that the inventory list shows. */
	private static ArrayList<String> shownToys(UiGroup inventory) {
		ArrayList<String> names = new ArrayList<String>();
		for (UiGroup cell : ((UiList) GameRun.find(inventory, "list")).items) {
			// Only ToyInventoryDialog cells whose p() returns true are counted, in list order.
			if (cell instanceof ToyInventoryDialog && cell.p()) names.add(text(cell, "txtName"));
		}
		return names;
	}
}
