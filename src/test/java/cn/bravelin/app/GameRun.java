package cn.bravelin.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.c;
import org.andengine.entity.text.b;
import org.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiText;
import gameserver.GameServer;

/**
 * Runs the game as the README's start command does: the game server stand-in on this machine, the
 * activity built through Robolectric, and the engine's frame loop on the main looper.
 */
public class GameRun {
	public final GameServer server = new GameServer();
	public ActivityController<? extends BaseGameActivity> controller;
	public BaseGameActivity activity;

	public GameRun() throws java.io.IOException {
		server.start(0);
		EngineConfig.defaultServerUrl = server.url();
		// The device's media service: every sound file plays for a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	public BaseGameActivity start(Class<? extends BaseGameActivity> activityClass) {
		controller = Robolectric.buildActivity(activityClass).setup();
		activity = controller.get();
		return activity;
	}

	/** Starts Main and runs it until the world map shows with its hub. */
	public Main startMain() {
		start(Main.class);
		if (!until(() -> find(cn.bravelin.p2.ui.hub.HubMapScreen.class) != null, 20)) {
			throw new AssertionError("the map did not show:\n" + tree(activity.a_3.getScene()));
		}
		return (Main) activity;
	}

	/** Runs the frame loop for the given game time. */
	public void frames(float seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs frames until the condition holds, giving the loader's and the server calls' threads time. */
	public boolean until(BooleanSupplier condition, float maxSeconds) {
		for (float t = 0; t < maxSeconds; t += 0.1f) {
			if (condition.getAsBoolean()) return true;
			frames(0.1f);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return condition.getAsBoolean();
	}

	/** The first node of the current scene, depth first, with that name. */
	public UiGroup find(String name) {
		return find(activity.a_3.getScene(), name);
	}

	public static UiGroup find(c entity, String name) {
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
		if (type.isInstance(entity)) return type.cast(entity);
		for (int i = 0; i < entity.V(); i++) {
			T found = find(entity.j(i), type);
			if (found != null) return found;
		}
		return null;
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
		activity.a_3.onTouch(0, x, y);
		frames(0.05f);
		activity.a_3.onTouch(1, x, y);
		frames(0.3f);
	}

	public void stop() {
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
}
