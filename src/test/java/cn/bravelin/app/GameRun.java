/*
 * Boots the game inside the test JVM: a local game server, the activity driven by Robolectric's
 * ActivityController, and engine frames advanced by idling the main looper for game time. Tests
 * set state first (savePlayer, tutorialDone), then start Main, then drive it with taps sent
 * through the engine and read outcomes from the scene tree, the saved player JSON or the events
 * recorded by watch. The level helpers read LevelModel.instance to find toy parts and wait on its
 * state flags. One GameRun owns one server and one activity, and stop ends both.
 */
package cn.bravelin.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.andengine.entity.c;
import org.andengine.entity.text.b;
import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.game.model.LevelLine;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.game.view.map.MapItem;
import cn.bravelin.p2.ui.PromoRewardWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.WinEndPanel;
import cn.bravelin.p2.ui.fte.FteScreen;
import cn.bravelin.p2.ui.start.StartWindow;
import cn.bravelin.p2.util.PayUtil;
import gameserver.GameServer;

/**
 * Runs the game as the README's start command does: the game server stand-in on this machine, the
 * activity built through Robolectric, and the engine's frame loop on the main looper.
 */
public class GameRun {
	public final GameServer server = new GameServer();
	public ActivityController<? extends BaseGameActivity> controller;
	public BaseGameActivity activity;
	/** The events seen by {@link #watch}, as "id" or "id:data" for an Integer's data. */
	public final List<String> events = new ArrayList<String>();

	public GameRun() throws java.io.IOException {
		server.start(0);
		// The url replaces the engine default before any activity is built, so every server call
		// the game makes goes to this server.
		EngineConfig.defaultServerUrl = server.url();
		// The device's media service: every sound file plays for a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/** Builds the activity and takes it through its lifecycle to visible. */
	public BaseGameActivity start(Class<? extends BaseGameActivity> activityClass) {
		create(activityClass);
		show();
		return activity;
	}

	/** Builds the activity in a new process and only creates it; show() takes the next lifecycle steps. */
	public BaseGameActivity create(Class<? extends BaseGameActivity> activityClass) {
		newProcess();
		// create() stops after onCreate, which lets a test act between creation and show().
		controller = Robolectric.buildActivity(activityClass).create();
		activity = controller.get();
		return activity;
	}

	/** Takes the created activity on through start, resume and visible, as Robolectric's setup() does. */
	public void show() {
		controller.start().postCreate(null).resume().visible().topActivityResumed(true);
	}

	/**
	 * Main.onDestroy kills the process, so a start begins with fresh statics; the tests' JVM keeps them,
	 * so the promo counts (every 4th map hub offers a gift, every 3rd level start magic) start over here,
	 * and the particle switch starts off until the start reads the setting.
	 */
	private static void newProcess() {
		try {
			// The field is private, so it is reached by reflection; clearing the map resets every
			// promo count at once. A missing or renamed field fails the run through the
			// AssertionError instead of leaving old counts in place.
			Field counts = PayUtil.class.getDeclaredField("promoCounts");
			counts.setAccessible(true);
			((Map<?, ?>) counts.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		org.andengine.entity.particle2.g.k = false;
	}

	/** Saves the player (savePlayer), starts Main and runs it until the world map shows with its hub. */
	public Main startMain(JSONObject player) {
		// The player is written first because the game reads it while starting.
		savePlayer(player);
		return startMain();
	}

	/** Starts Main and runs it until the world map shows with its hub. */
	public Main startMain() {
		start(Main.class);
		// The hub screen marks the end of loading; 20 s of game time allows for the loader and the
		// server calls, and on failure the scene tree goes into the message.
		if (!until(() -> find(cn.bravelin.p2.ui.hub.HubMapScreen.class) != null, 20)) {
			throw new AssertionError("the map did not show:\n" + tree(activity.a_3.getScene()));
		}
		return (Main) activity;
	}

	/** Runs the frame loop for the given game time. */
	public void frames(float seconds) {
		// Idling the main looper for the duration moves Robolectric's clock forward and runs the
		// callbacks due in that time: 0.1 s becomes 100 ms, and the cast drops fractions of a
		// millisecond.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs frames until the condition holds, giving the loader's and the server calls' threads time. */
	public boolean until(BooleanSupplier condition, float maxSeconds) {
		// The check comes before each step, so a condition already true costs no frames; 20 s
		// makes about 200 steps of 0.1 s.
		for (float t = 0; t < maxSeconds; t += 0.1f) {
			if (condition.getAsBoolean()) return true;
			frames(0.1f);
			try {
				// A real sleep, not looper time, because work on other threads only moves on in
				// wall-clock time.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure.
				return false;
			}
		}
		// One last check once time is up, so a condition met on the final step still counts.
		return condition.getAsBoolean();
	}

	/** The first node of the current scene, depth first, with that name. */
	public UiGroup find(String name) {
		return find(activity.a_3.getScene(), name);
	}

	public static UiGroup find(c entity, String name) {
		// The entity itself is tested before anything beneath it, so an outer match wins over a
		// deeper one inside it.
		if (entity instanceof UiGroup && name.equals(((UiGroup) entity).name)) return (UiGroup) entity;
		for (int i = 0; i < entity.V(); i++) {
			UiGroup found = find(entity.j(i), name);
			if (found != null) return found;
		}
		return null;
	}

	/** The first node of the current scene, depth first, of that class. */
	public <T> T find(Class<T> type) {
		return find(activity.a_3.getScene(), type);
	}

	public static <T> T find(c entity, Class<T> type) {
		// isInstance also matches subclasses of the class asked for.
		if (type.isInstance(entity)) return type.cast(entity);
		for (int i = 0; i < entity.V(); i++) {
			T found = find(entity.j(i), type);
			if (found != null) return found;
		}
		return null;
	}

	/** Every node of the entity's tree, depth first, of that class. */
	public static <T> List<T> findAll(c entity, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A match's own subtree is searched too, so nested matches all come back, the outer one
		// first.
		if (type.isInstance(entity)) found.add(type.cast(entity));
		for (int i = 0; i < entity.V(); i++) found.addAll(findAll(entity.j(i), type));
		return found;
	}

	/** The text of the UiText named name under parent. */
	public static String text(UiGroup parent, String name) {
		// The cast fails when the named child is not a UiText.
		return ((UiText) parent.findChild(name)).getText();
	}

	/** The window on top, which must be of that class. */
	public <T extends UiGroup> T popup(Class<T> type) {
		UiGroup popup = UiRoot.getInstance().getCurrentPopup();
		// The message names what is on top, to show what opened instead.
		if (!type.isInstance(popup)) throw new AssertionError("on top: " + popup + ", not a " + type.getSimpleName());
		return type.cast(popup);
	}

	/** Waits up to maxSeconds for a window of that class, then lets it grow in (0.2 s): its buttons take touches then. */
	public <T extends UiGroup> T window(Class<T> type, float maxSeconds) {
		if (!until(() -> find(type) != null, maxSeconds)) {
			throw new AssertionError("no " + type.getSimpleName() + ":\n" + tree(activity.a_3.getScene()));
		}
		// 0.5 s is more than the 0.2 s grow-in, so the buttons take touches by the time this
		// returns.
		frames(0.5f);
		return find(type);
	}

	/** Touches the middle of the node's box through the engine, as a finger would, and runs a few frames. */
	public void tap(UiGroup node) {
		float x = node.bounds.centerX(), y = node.bounds.centerY();
		for (c e = node; e != null; e = e.v()) {
			x += e.y();
			y += e.z();
		}
		tap(x, y);
	}

	public void tap(float x, float y) {
		// Two touch calls 0.05 s apart, then 0.3 s of frames so that whatever the touch starts
		// gets to run.
		activity.a_3.onTouch(0, x, y);
		frames(0.05f);
		activity.a_3.onTouch(1, x, y);
		frames(0.3f);
	}

	public void stop() {
		// The activity goes through its closing lifecycle first, then the server it talks to is
		// stopped.
		controller.pause().stop().destroy();
		server.stop();
	}

	/** The scene tree: each entity's class, name, visibility, position and text; a hidden entity's children are left out. */
	public static String tree(c entity) {
		StringBuilder sb = new StringBuilder();
		tree(entity, "", sb);
		return sb.toString();
	}

	private static void tree(c entity, String indent, StringBuilder sb) {
		sb.append(indent).append(entity.getClass().getSimpleName());
		if (entity instanceof UiGroup && !((UiGroup) entity).name.isEmpty()) sb.append(" '").append(((UiGroup) entity).name).append('\'');
		if (!entity.p()) sb.append(" hidden");
		sb.append(" (").append(entity.y()).append(", ").append(entity.z()).append(')');
		if (entity instanceof UiText) sb.append(" \"").append(((UiText) entity).getText()).append('"');
		if (entity instanceof b) sb.append(" \"").append(((b) entity).getText()).append('"');
		sb.append('\n');
		if (!entity.p()) return;
		for (int i = 0; i < entity.V(); i++) tree(entity.j(i), indent + "  ", sb);
	}

	// ===== saved players, the config and events; the map and levels =====

	/**
	 * A saved player in the form the game saves it, for savePlayer before the start: a role (uid 1,
	 * token t1), a new player's inventory (1200 diamonds, 3 recalls, 3 freezes, no rewind, toy 1001
	 * collecting kits 3 to 6), today's daily reward taken and both gifts bought, so that no offer
	 * opens on the map, and the given levels reached, each but the last won with one star; the last
	 * is the current level.
	 */
	public static JSONObject player(int... levelIds) throws JSONException {
		JSONArray levels = new JSONArray();
		for (int i = 0; i < levelIds.length; i++) {
			// Example: player(1, 2, 3) gives levels 1 and 2 one star and level 3 none, with 3 as
			// currentLevelId.
			levels.put(new JSONObject().put("id", levelIds[i]).put("star", i < levelIds.length - 1 ? 1 : 0)
					.put("bestScore", 0).put("dailyCount", 0));
		}
		// Kit tids follow toyId * 10 + kitId, so 10013 to 10016 are kits 3 to 6 of toy 1001.
		JSONObject inventory = new JSONObject().put("wallet", new JSONArray().put(item(11, 111, 1200)))
				.put("toyKits", new JSONArray().put(item(15, 10013, 1)).put(item(15, 10014, 1)).put(item(15, 10015, 1))
						.put(item(15, 10016, 1)))
				.put("claws", new JSONArray())
				.put("skills", new JSONArray().put(item(13, 2001, 3)).put(item(13, 2002, 3)).put(item(13, 3000, 0)))
				.put("toys", new JSONArray().put(new JSONObject().put("id", 1001).put("level", 1).put("state", 42)));
		JSONObject map = new JSONObject().put("currentMapId", 1).put("currentLevelId", levelIds[levelIds.length - 1])
				.put("unlockIconIds", new JSONArray()).put("unlockMapIds", new JSONArray().put(1)).put("levels", levels);
		return new JSONObject().put("uid", 1).put("uuid", "t1")
				.put("stat", new JSONObject().put("hasDailyReward", true).put("hasFreeGift", false))
				.put("inventory", inventory).put("buyGiftIds", new JSONArray().put(1).put(2)).put("map", map)
				.put("lastLoginTime", System.currentTimeMillis() / 1000);
	}

	/** An item of a saved player: {type, tid, quantity}. */
	public static JSONObject item(int type, int tid, int quantity) throws JSONException {
		return new JSONObject().put("type", type).put("tid", tid).put("quantity", quantity);
	}

	/** A list of a saved player's inventory: "wallet", "toyKits", "claws", "skills" or "toys". */
	public static JSONArray inventory(JSONObject player, String name) throws JSONException {
		return player.getJSONObject("inventory").getJSONArray(name);
	}

	/** The entry of a saved player's list (toys, skills, levels...) whose "tid" or "id" is id, or null. */
	public static JSONObject entry(JSONArray list, int id) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			JSONObject e = list.getJSONObject(i);
			// Lists key rows by "tid" (items) or "id" (toys, levels); a row with neither matches
			// id 0.
			if (e.optInt("tid", e.optInt("id")) == id) return e;
		}
		return null;
	}

	/** The quantity of the item tid in a saved player's list, 0 when it is not there. */
	public static int quantity(JSONArray items, int tid) throws JSONException {
		JSONObject item = entry(items, tid);
		return item == null ? 0 : item.getInt("quantity");
	}

	/** A saved player's progress on a level, or null when the level is not reached. */
	public static JSONObject level(JSONObject player, int levelId) throws JSONException {
		return entry(player.getJSONObject("map").getJSONArray("levels"), levelId);
	}

	/** The preferences "SP" where the game keeps the player, the tutorial and the settings. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE);
	}

	/** Writes the player where the game's start reads it: the preferences "SP", key SO_USER_10 and its hash. */
	public static void savePlayer(JSONObject player) {
		String json = player.toString();
		// The hash and the JSON come from the same string, so they match exactly; commit() writes
		// synchronously, before the start reads the preferences.
		prefs().edit().putString("SO_USER_10", json).putInt("SO_USER_10_id", SharedObject.hashString(json)).commit();
	}

	/** The player as the game last saved it; none saved fails. */
	public static JSONObject savedPlayer() throws JSONException {
		return new JSONObject(prefs().getString("SO_USER_10", ""));
	}

	/** Marks the tutorial's steps from 5 on (the map, the collection and the toys) finished, as the game keeps them. */
	public static void tutorialDone() throws JSONException {
		JSONObject fte = new JSONObject();
		// The whole "fte" value is replaced, so any step marks written before are dropped.
		for (int step = 5; step <= 12; step++) fte.put("step_" + step, true);
		prefs().edit().putString("fte", fte.toString()).commit();
	}

	/** The bundled config, bravelin/config.json. */
	public static JSONObject config() throws IOException, JSONException {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("bravelin/config.json")) {
			// The whole asset is read and decoded as UTF-8 before parsing; try-with-resources
			// closes the stream.
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** Records the events of these ids into {@link #events}. */
	public void watch(int... ids) {
		for (int id : ids) {
			// A listener is added per call and not removed here, so watching an id twice records
			// each of its events twice.
			EventCenter.addListener(id, (eventId, data) -> events.add(eventId + (data instanceof Integer ? ":" + data : "")));
		}
	}

	/** Whether {@link #watch} has seen an event of that id. */
	public boolean saw(int id) {
		for (int i = 0; i < events.size(); i++) {
			// Matches the exact id or the id followed by a colon, so saw(200) is false for an
			// event recorded as "2002:5".
			if (events.get(i).equals(String.valueOf(id)) || events.get(i).startsWith(id + ":")) return true;
		}
		return false;
	}

	/** The level's marker on the world map. */
	public MapItem mapItem(int levelId) {
		for (MapItem item : findAll(activity.a_3.getScene(), MapItem.class)) {
			// A marker without levelInfo is passed over; a missing marker fails the test instead
			// of returning null.
			if (item.levelInfo != null && item.levelInfo.id == levelId) return item;
		}
		throw new AssertionError("no map item for level " + levelId);
	}

	/** Opens a level's start window from the map as a player does: taps the level's map button. Returns the window, or null. */
	public StartWindow openStartWindow(int levelId) {
		// The tap goes to the marker's child named btn, as a finger would.
		tap(mapItem(levelId).findChild("btn"));
		// Null when the tap has not opened the window by now; tap already ran 0.35 s of frames.
		return find(StartWindow.class);
	}

	/**
	 * Starts a level from the map as a player does: openStartWindow, its btnStart, then enterLevel.
	 * Returns the level's model once play is allowed.
	 */
	public LevelModel startLevel(int levelId) {
		tap(openStartWindow(levelId).findChild("btnStart"));
		return enterLevel();
	}

	/**
	 * From a level just loaded (by the start window or a retry) to its play: taps the tutorial's btnOK
	 * (levels 1-4), touches the target window once the lines are full and runs the ready-go until play
	 * is allowed. Returns the level's model.
	 */
	public LevelModel enterLevel() {
		// Either screen shows the level has loaded; the tutorial comes first on the levels that
		// have one.
		if (!until(() -> find(FteScreen.class) != null || find(cn.bravelin.p2.ui.TargetWindow.class) != null, 5)) {
			throw new AssertionError("the level did not load:\n" + tree(activity.a_3.getScene()));
		}
		FteScreen fte = find(FteScreen.class);
		if (fte != null) tap(fte.findChild("btnOK"));
		// Read only once the level has loaded, so instance is the model of this level.
		final LevelModel model = LevelModel.instance;
		// Both must hold before the touch: the lines filled and the target window shown.
		if (!until(() -> model.levelState.lineFull && find(cn.bravelin.p2.ui.TargetWindow.class) != null, 10)) {
			throw new AssertionError("the target window did not wait for a touch:\n" + tree(activity.a_3.getScene()));
		}
		// 480, 270 is the middle of the 960x540 design space.
		tap(480, 270);
		if (!until(() -> model.levelState.started, 5)) {
			throw new AssertionError("play did not start:\n" + tree(activity.a_3.getScene()));
		}
		return model;
	}

	/** Taps a unit on a line where it is drawn. */
	public void tap(Unit unit) {
		tap(unit.position.x, unit.position.y);
	}

	/**
	 * Assembles one toy on the running level: finds, among the parts on the lines, parts of one toy
	 * (same toy, same model, no part twice) that fill all its slots, and taps them one after another,
	 * as a player does. toyId 0 takes any toy. Waits up to maxSeconds for such a set to be on the
	 * lines. Returns the last unit tapped, the one that is filled then, or null when no set came.
	 */
	public Unit assembleToy(int toyId, float maxSeconds) {
		// With maxSeconds 0 the loop runs once, so the lines are searched once without waiting.
		for (float t = 0; t <= maxSeconds; t += 0.5f) {
			List<Unit> parts = toyParts(toyId);
			if (parts != null) {
				// A touch between the lines first clears a selection left from before.
				tap(480, 220);
				for (Unit part : parts) tap(part);
				return parts.get(parts.size() - 1);
			}
			frames(0.5f);
		}
		return null;
	}

	private static List<Unit> toyParts(int toyId) {
		List<Unit> units = new ArrayList<Unit>();
		for (LevelLine line : LevelModel.instance.lines) {
			for (Unit u : line.balls) {
				if (u.kind == 1 && u.visible && !u.active && (toyId == 0 || u.index == toyId)) units.add(u);
			}
		}
		// Tries each candidate as the first part and greedily adds parts that fill only empty
		// slots; the first start that fills every slot wins.
		for (Unit first : units) {
			List<Unit> parts = new ArrayList<Unit>();
			// A clone, so filling slots leaves the unit's own values untouched.
			int[] slots = first.values.clone();
			parts.add(first);
			for (Unit u : units) {
				// Parts of one toy share index and count and have the same number of slots.
				if (u.index != first.index || u.count != first.count || u.values.length != slots.length) continue;
				boolean fits = true, full = true;
				for (int i = 0; i < slots.length; i++) {
					// A part fits when no slot is set in both: slots [5,0,0] and values [0,7,0]
					// fit, while [5,0,0] and [3,0,0] do not.
					fits &= slots[i] == 0 || u.values[i] == 0;
				}
				// contains also skips the first part itself, which is in units as well.
				if (!fits || parts.contains(u)) continue;
				parts.add(u);
				for (int i = 0; i < slots.length; i++) {
					if (slots[i] == 0) slots[i] = u.values[i];
					// full is worked out again over every slot after each part: [5,7,0] plus
					// [0,0,9] gives [5,7,9], which is full.
					full &= slots[i] != 0;
				}
				if (full) return parts;
			}
		}
		// Null when no starting part leads to a full set.
		return null;
	}

	/**
	 * Plays the running level to a win: assembles toys while play runs, until the results window
	 * opens (a count goal wins at its last toy; a time goal at its end, once the score is reached).
	 */
	public WinEndPanel playToWin() {
		// t grows by 0.5 each turn, including turns that assemble, whose taps run their own
		// frames, so 90 counts turns rather than exact game time.
		for (float t = 0; t < 90 && find(WinEndPanel.class) == null; t += 0.5f) {
			LevelModel model = LevelModel.instance;
			// assembleToy(0, 0) searches once for any toy; when it finds none, or play is not
			// running, half a second of frames passes instead.
			if (model.levelState.isRunning() && assembleToy(0, 0) != null) continue;
			frames(0.5f);
		}
		WinEndPanel panel = find(WinEndPanel.class);
		if (panel == null) throw new AssertionError("no results window:\n" + tree(activity.a_3.getScene()));
		return panel;
	}

	/** Lets the running level run without a tap until it is lost and the revive offer opens. */
	public PromoRewardWindow playToLoss() {
		return window(PromoRewardWindow.class, 90);
	}

	/** Whether a text is on screen: a shown text entity (UiText, tip, toast text) of the scene that reads so. */
	public boolean showsText(String text) {
		return showsText(activity.a_3.getScene(), text);
	}

	private static boolean showsText(c entity, String text) {
		if (!entity.p()) return false;
		if (entity instanceof UiText && text.equals(((UiText) entity).getText())) return true;
		if (entity instanceof b && text.equals(String.valueOf(((b) entity).getText()))) return true;
		for (int i = 0; i < entity.V(); i++) {
			if (showsText(entity.j(i), text)) return true;
		}
		return false;
	}
}
