/*
 * Checks the game as Android drives it. Each test makes a GameRun and starts the activity through
 * its lifecycle controller, then reads the loader's labels, DataCenter, the saved player, the
 * preferences, the media players in AssetStore's cache and Robolectric's toasts. restart destroys
 * the activity and starts Main again in the same test, so the saved player and the preferences
 * carry over. seedPlayer writes a returning player before any start so no tutorial or offer covers
 * the screen, and the run field hands the running game to the @After method.
 */
package cn.bravelin.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.c;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import cn.bravelin.p2.game.view.map.MapItem;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OUserItem;
import cn.bravelin.p2.ui.DailyRewardDialog;
import cn.bravelin.p2.ui.SettingWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.WinEndPanel;
import cn.bravelin.p2.ui.hub.HubCollectScreen;
import cn.bravelin.p2.ui.hub.HubMapScreen;

/**
 * The start, the Back key and the activity's lifecycle, the settings and the second
 * launcher TestMain, each through the activity as Android runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private GameRun run;

	@After
	public void stop() {
		if (run != null) run.stop();
	}

	/**
	 * The loading screen steps through its labels, then the map shows with its hub; the server offers
	 * no newer config, so the bundled one loads, and the new player gets a uid and a token from
	 * usr/createRole. A daily reward changes the inventory; after a restart the saved player (ids and
	 * inventory) comes back and no role is created.
	 */
	@Test
	public void startCreatesPlayerAndRestartBringsItBack() throws Exception {
		run = new GameRun();
		// Created only while the loader runs: each later lifecycle step idles the looper, which would run
		// the loader's labels unseen.
		run.create(Main.class);
		// shown collects each distinct text seen on the progress label; steps keeps the loader's
		// labels in order.
		List<String> shown = new ArrayList<String>();
		List<String> steps = loadingSteps(shown);
		run.show();
		// Only the first and last labels are checked for position; the ones between only have to
		// appear.
		assertEquals("初始化配置", steps.get(0));
		assertTrue(steps.toString(), steps.containsAll(Arrays.asList("初始化字体", "初始化界面(8/8)", "初始化背景(3/3)",
				"初始化轨道(1/1)", "初始化玩偶(33/33)", "初始化音效", "初始化特效")));
		assertEquals("正在加载数据", steps.get(steps.size() - 1));
		// The last label must also have been on screen, not only set.
		assertTrue(shown.toString(), shown.contains("正在加载数据"));

		// Waits up to 10 for both the map hub and the role's uuid, since they come from separate
		// steps.
		assertTrue(run.until(() -> run.find(HubMapScreen.class) != null && DataCenter.instance.getUuid() != null, 10));
		assertNotNull(run.find(MapItem.class));
		// No data.bin in the external files dir and a bundled config of version 1: no newer config
		// was downloaded.
		assertFalse(new File(run.activity.getExternalFilesDir(null), "data.bin").exists());
		assertEquals(1, ((JSONObject) AssetStore.load("bravelin/config.json")).getInt("version"));
		String token = DataCenter.instance.getUuid();
		// usr/createRole gives the first player uid 1, and its token is saved as uuid.
		assertEquals(1, GameRun.savedPlayer().getInt("uid"));
		assertEquals(token, GameRun.savedPlayer().getString("uuid"));

		// Day 1's reward, taken with the dialog's close button: 100 diamonds.
		run.tap(run.window(DailyRewardDialog.class, 5).findChild("btnClose"));
		// 1300 is the new player's 1200 diamonds, as seen in startWithServerDownReachesMap, plus
		// day 1's 100.
		assertEquals(1300, DataCenter.instance.getCoinNum());
		// Snapshot taken to compare after the restart.
		String inventory = inventory();

		restart();
		assertEquals(token, DataCenter.instance.getUuid());
		assertEquals(inventory, inventory());
		// Half a second of wall-clock time with frames running gives the restarted start room to
		// call the server. The uuid and uid must still match, so no second role was made. until's
		// result is ignored because its condition is only the clock.
		long end = System.currentTimeMillis() + 500;
		run.until(() -> System.currentTimeMillis() > end, 10);
		assertEquals(token, DataCenter.instance.getUuid());
		assertEquals(1, GameRun.savedPlayer().getInt("uid"));
		assertNull("the reward was taken today", run.find(DailyRewardDialog.class));
	}

	/** With the server down: the start still reaches the map, with a default player that has no role yet. */
	@Test
	public void startWithServerDownReachesMap() throws Exception {
		run = new GameRun();
		// Stopped before startMain, so every call the start makes to the server fails.
		run.server.stop();
		run.startMain();
		run.frames(1);
		assertNotNull(run.find(MapItem.class));
		assertNull(DataCenter.instance.getUuid());
		// A default player with 1200 diamonds. With no uid saved, optInt gives 0, and uuid is
		// saved as JSON null.
		assertEquals(1200, DataCenter.instance.getCoinNum());
		assertEquals(0, GameRun.savedPlayer().optInt("uid"));
		assertTrue(GameRun.savedPlayer().isNull("uuid"));
	}

	/**
	 * Pausing the activity pauses the music and resuming resumes it; in the collection Back returns to
	 * the map; in a level the first Back warns and the second ends the level (results window); on the map
	 * the first Back shows the exit prompt and a second within 2 s finishes the activity.
	 */
	@Test
	public void backKeyAndPause() throws Exception {
		// Music on in the preferences, so it plays from the start.
		seedPlayer(true);
		run = new GameRun();
		run.startMain();
		run.frames(1);
		assertTrue(musicPlaying());
		// pause and resume are steps of Robolectric's activity controller, taken the way Android
		// would take them.
		run.controller.pause();
		assertFalse(musicPlaying());
		run.controller.resume();
		assertTrue(musicPlaying());

		run.tap(run.find("btnCollect"));
		assertTrue(run.until(() -> run.find(HubCollectScreen.class) != null, 2));
		back();
		assertTrue(run.until(() -> run.find(HubMapScreen.class) != null, 2));
		// Back from the collection only changes hub; no toast at all has been shown by this point.
		assertNull(ShadowToast.getTextOfLatestToast());

		run.startLevel(5);
		// No popup is open, so Back reaches the level itself.
		assertNull(UiRoot.getInstance().getCurrentPopup());
		back();
		// The first Back only shows a warning toast, and the level goes on without a results
		// window.
		assertEquals("再按一次结束关卡挑战", ShadowToast.getTextOfLatestToast());
		assertNull(run.find(WinEndPanel.class));
		back();
		WinEndPanel results = run.find(WinEndPanel.class);
		assertNotNull(results);
		assertFalse(run.activity.isFinishing());

		// The results window shows either btnContinue or btnContinue2; visible picks the one on
		// screen.
		run.tap(visible(results, "btnContinue"));
		assertTrue(run.until(() -> run.find(HubMapScreen.class) != null, 2));
		// Both Backs below fall well inside the 2 s, each followed by only 0.5 s of frames.
		back();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(run.activity.isFinishing());
		back();
		assertTrue(run.activity.isFinishing());
	}

	/**
	 * The settings window's music, sound and effect buttons toggle their preferences and take effect
	 * (the music plays, sounds play, particles show); after a restart they are still on and take effect
	 * again, and a second tap turns the music off.
	 */
	@Test
	public void settingsPersistAndTakeEffect() throws Exception {
		// Music is off. Sound and effect keep their defaults, which the checks below show to be
		// off before the taps.
		seedPlayer(false);
		run = new GameRun();
		run.startMain();
		SharedPreferences prefs = GameRun.prefs();
		assertFalse(musicPlaying());
		// The sound check plays a real effect file and reads whether it is actually playing.
		assertFalse(SoundManager.getInstance().play("bravelin/music/sound_bounce_ball.mp3").isPlaying());
		SettingWindow settings = openSettings();
		run.tap(GameRun.find(settings, "btnMusic"));
		run.tap(GameRun.find(settings, "btnSound"));
		run.tap(GameRun.find(settings, "btnEffect"));
		// Each tap turns its preference on. Reading with false as the default makes a missing key
		// fail too.
		assertTrue(prefs.getBoolean("cn.bravelin.p2.music", false));
		assertTrue(prefs.getBoolean("cn.bravelin.p2.sound", false));
		assertTrue(prefs.getBoolean("cn.bravelin.p2.effect", false));
		assertTrue(musicPlaying());
		assertTrue(SoundManager.getInstance().play("bravelin/music/sound_bounce_ball.mp3").isPlaying());
		assertTrue(org.andengine.entity.particle2.g.k);
		run.tap(GameRun.find(settings, "btnClose"));
		assertNull(run.find(SettingWindow.class));

		// After the restart the settings must be rebuilt from the preferences alone.
		restart();
		assertTrue(org.andengine.entity.particle2.g.k);
		assertTrue(musicPlaying());
		settings = openSettings();
		for (String name : new String[] { "btnMusic", "btnSound", "btnEffect" }) {
			// Frame 0 is each button's on state and frame 1 its off state, as the music tap below
			// shows.
			assertEquals(name, 0, GameRun.find(settings, name).frame);
		}
		run.tap(GameRun.find(settings, "btnMusic"));
		assertFalse(prefs.getBoolean("cn.bravelin.p2.music", true));
		assertEquals(1, GameRun.find(settings, "btnMusic").frame);
		assertFalse(musicPlaying());
	}

	/** TestMain shows its spinner scene alone, and the spinner's blink-and-tilt cycle keeps running. */
	@Test
	public void testMainShowsLoopingSpinner() throws Exception {
		run = new GameRun();
		run.start(TestMain.class);
		// The scene is captured once and must still be the one shown after the 6 s, with one
		// child.
		org.andengine.entity.scene.Scene scene = run.activity.a_3.getScene();
		assertTrue(scene instanceof SpinnerScene);
		assertEquals(1, scene.V());
		org.andengine.entity.a spinner = (org.andengine.entity.a) scene.j(0);
		int shows = 0;
		float minRotation = 0;
		boolean visible = false;
		// 60 steps of 0.1 s cover 6 s, two cycles of 3 s. A show is counted on each rise of alpha
		// above 0.5, including one at the first step, because visible starts false.
		for (int i = 0; i < 60; i++) {
			run.frames(0.1f);
			boolean now = spinner.getAlpha() > 0.5f;
			if (now && !visible) shows++;
			visible = now;
			// minRotation starts at 0, so only negative rotations lower it; the spinner must reach
			// -20.
			minRotation = Math.min(minRotation, spinner.getRotation());
		}
		assertEquals("shown once per 3 s cycle", 2, shows);
		assertEquals(-20, minRotation, 0.01f);
		assertTrue(run.activity.a_3.getScene() == scene && scene.V() == 1);
	}

	/**
	 * Runs the main looper task by task until the game scene replaces the loading screen; returns each
	 * label that the loader set, and adds each text shown to shown.
	 */
	private List<String> loadingSteps(List<String> shown) throws InterruptedException {
		Main main = (Main) run.activity;
		List<String> steps = new ArrayList<String>();
		long end = System.currentTimeMillis() + 20000;
		// Stops once loadingScene is cleared, when the game scene replaces the loading screen, or
		// after 20 s of wall time.
		while (main.loadingScene != null && System.currentTimeMillis() < end) {
			String step = main.loadingScene.loadingLayer.progressMessage;
			String text = ((UiText) GameRun.find(main.loadingScene, "txtProgress")).getText();
			// A label is added only when it differs from the last one. A label held across tasks
			// appears once, but a label that comes back after another one is added again.
			if (!step.isEmpty() && (steps.isEmpty() || !steps.get(steps.size() - 1).equals(step))) steps.add(step);
			if (!text.isEmpty() && !shown.contains(text)) shown.add(text);
			// One looper task per pass, so labels set and replaced within a few tasks are still
			// read.
			shadowOf(getMainLooper()).runOneTask();
			// A 0.2 ms sleep between tasks gives other threads time to run.
			Thread.sleep(0, 200000);
		}
		return steps;
	}

	/**
	 * A returning player past level 4 (the collection is open), toy 1001 assembled, with the tutorial
	 * done and today's offers taken, and the music setting.
	 */
	private void seedPlayer(boolean music) throws Exception {
		// Levels 1 to 5 reached, so level 4 is passed and the collection opens.
		JSONObject player = GameRun.player(1, 2, 3, 4, 5);
		GameRun.entry(GameRun.inventory(player, "toys"), 1001).put("state", 44);
		GameRun.savePlayer(player);
		// Tutorial marked done, so no guide blocks the taps.
		GameRun.tutorialDone();
		// commit writes before returning, so Main reads the music setting at its start.
		GameRun.prefs().edit().putBoolean("cn.bravelin.p2.music", music).commit();
	}

	/** The player's inventory as the game holds it: diamonds, skills, toy 1001's kits and the toy itself. */
	private String inventory() {
		DataCenter dc = DataCenter.instance;
		StringBuilder sb = new StringBuilder().append(dc.getCoinNum()).append(' ').append(dc.getKitNum());
		for (OUserItem item : dc.getSkillItems()) sb.append(item.serialize());
		// An empty kit slot writes -, so slot positions stay part of the comparison.
		for (OUserItem item : dc.getToyKitItems(1001)) sb.append(item == null ? "-" : item.serialize());
		return sb.append(dc.getUserToy(1001).serialize()).toString();
	}

	/** Destroys the activity and starts Main again in the same application, with the same preferences. */
	private void restart() throws Exception {
		// Pause, stop, destroy in Android's order. The application and its preferences stay, so
		// the next startMain loads the saved player.
		run.controller.pause().stop().destroy();
		run.startMain();
	}

	private void back() {
		// A down and then an up, as a key press arrives. Half a second of frames lets the game act
		// on it and show any toast.
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run.frames(0.5f);
	}

	private SettingWindow openSettings() {
		run.tap(run.find("btnSetting"));
		SettingWindow settings = run.find(SettingWindow.class);
		assertNotNull(settings);
		return settings;
	}

	private boolean musicPlaying() {
		// True if any MediaPlayer in the asset cache is playing, whichever track it is.
		for (Object asset : AssetStore.cache.values()) {
			if (asset instanceof MediaPlayer && ((MediaPlayer) asset).isPlaying()) return true;
		}
		return false;
	}

	/** The visible one of the buttons named name, name + "2". */
	private static UiGroup visible(UiGroup parent, String name) {
		UiGroup button = GameRun.find(parent, name);
		// When name is not shown, name + "2" is returned without checking it.
		return isShown(button) ? button : GameRun.find(parent, name + "2");
	}

	private static boolean isShown(c entity) {
		// Walks from entity up through v() until null and returns false at the first entity whose
		// p() returns false; true only when all of them return true.
		for (c e = entity; e != null; e = e.v()) {
			if (!e.p()) return false;
		}
		return true;
	}
}
