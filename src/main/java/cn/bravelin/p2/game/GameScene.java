/*
 * Switches the scene among a map view, a collection view and a level layer, with one shared UiRoot
 * hub, in response to events that GameEventListener forwards. onEnter builds the map and hub and
 * subscribes to the navigation events, and onExit unsubscribes them and releases whatever views
 * still exist. showCollect and showMap keep both views and swap their placement through 0.7
 * modifiers; 540 is the screen width in GameSizes. loadLevel releases both views and builds a
 * GameLayer, and backToMap builds a fresh map. Touches reach the level through GameTouchListener,
 * and key presses go to UiGroup children.
 */
package cn.bravelin.p2.game;

import android.view.KeyEvent;

import cn.bravelin.p2.constant.EventId;
import cn.bravelin.p2.game.view.collect.CollectView;
import cn.bravelin.p2.game.view.level.GameLayer;
import cn.bravelin.p2.game.view.map.MapView;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.TargetWindow;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.fte.FteManager;
import cn.bravelin.p2.ui.hub.HubCollectScreen;
import cn.bravelin.p2.ui.hub.HubLevelScreen;
import cn.bravelin.p2.ui.hub.HubMapScreen;
import cn.bravelin.p2.util.PayUtil;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.ui.UiGroup;

import org.andengine.entity.modifier.y;
import org.andengine.entity.scene.f;
import org.andengine.util.modifier.ease.l;

public class GameScene extends f {

	private MapView						mapView;
	private CollectView					collectView;
	GameLayer							levelView;

	UiRoot								hub;

	/**
	 * One listener instance is used for every register and unregister call, so each unregister
	 * finds the exact object that was registered.
	 */
	private EventListener				eventListener	= new GameEventListener(this);

	public GameScene() {
		super();
	}

	public void onEnter() {
		// GameTouchListener only forwards when levelView is set, so touches on the map or
		// collection views just return true.
		this.a(new GameTouchListener(this));

		mapView = new MapView();
		mapView.init();
		// Index 0 is also where loadLevel and backToMap insert their view.
		this.a(0, mapView);

		// the hub UI
		hub = UiRoot.getInstance();
		a(hub);
		hub.setCurrentHub(new HubMapScreen());

		// register the global event handler
		EventCenter.register(EventId.EVENT_COLLECT, eventListener);
		EventCenter.register(EventId.EVENT_MAP, eventListener);
		EventCenter.register(EventId.EVENT_LEVEL, eventListener);
		EventCenter.register(EventId.EVENT_RESULT, eventListener);
		// EVENT_FINISH is not subscribed here. loadLevel subscribes it only when a tutorial fires,
		// and backToMap and onExit remove it.
		EventCenter.register(EventId.EVENT_REWARD, eventListener);
	}

	/**
	 * EVENT_FINISH is unregistered even if it was never registered. Each view is nulled after
	 * release, so a second call skips them.
	 */
	public void onExit() {
		// unregister the global event handler
		EventCenter.unregister(EventId.EVENT_COLLECT, eventListener);
		EventCenter.unregister(EventId.EVENT_MAP, eventListener);
		EventCenter.unregister(EventId.EVENT_LEVEL, eventListener);
		EventCenter.unregister(EventId.EVENT_RESULT, eventListener);
		EventCenter.unregister(EventId.EVENT_REWARD, eventListener);
		EventCenter.unregister(FteManager.EVENT_FINISH, eventListener);

		if (mapView != null) {
			mapView.release();
			mapView = null;
		}

		if (collectView != null) {
			collectView.release();
			collectView = null;
		}

		if (levelView != null) {
			levelView.onExit();
			levelView = null;
		}

		if (hub != null) {
			hub.release();
			hub = null;
		}
	}

	/**
	 * Requires mapView to exist, as it does after onEnter or backToMap. The collection view is
	 * built and its events registered only on the first call; later calls reuse it.
	 */
	final void showCollect() {
		hub.closeHub();

		if (collectView == null) {
			collectView = new CollectView();
			collectView.registerEvents();
			this.a(1, collectView);
			collectView.g(-540f);
		}

		mapView.ae();
		collectView.ae();
		mapView.a(new y(0.7f, mapView.z(), 540f, l.a()));
		collectView.a(new y(0.7f, collectView.z(), 0, l.a()));

		hub.setCurrentHub(new HubCollectScreen());

	}

	/**
	 * Dereferences collectView without a null check, so it must follow a showCollect that has
	 * created the collection view.
	 */
	final void showMap() {
		hub.closeHub();

		// Create the mapView if needed
		if (mapView == null) {
			mapView = new MapView();
			mapView.init();
			this.a(0, mapView);
			mapView.g(540f);
		}

		mapView.ae();
		collectView.ae();

		// Move map scene.
		mapView.a(new y(0.7f, mapView.z(), 0, l.a()));
		// Move collection scene.
		collectView.a(new y(0.7f, collectView.z(), -540f, l.a()));

		hub.setCurrentHub(new HubMapScreen());
	}

	/**
	 * Closes popups and the hub first, then releases the map, collection and any earlier level, so
	 * only the new GameLayer stays attached.
	 */
	void loadLevel(ChallengeInfo levelInfo) {
		hub.closeCurrentPopup();
		hub.closeHub();

		if (mapView != null) {
			mapView.release();
			mapView = null;
		}
		if (collectView != null) {
			collectView.release();
			collectView = null;
		}
		if (levelView != null) {
			levelView.onExit();
			levelView = null;
		}

		levelView = new GameLayer(levelInfo);
		levelView.start();
		this.a(0, levelView);

		hub.setCurrentHub(new HubLevelScreen(levelInfo));

		// the first levels may trigger a tutorial; the target window then waits for event 10002
		int tutorialStep = levelInfo.levelId <= 4 ? levelInfo.levelId : 0;
		// Only levels 1 to 4 try a tutorial step: levelId 3 calls trigger(3), while levelId 7
		// gives 0 and opens the TargetWindow at once. The window also opens at once if trigger
		// returns false.
		if (tutorialStep != 0 && FteManager.instance.trigger(tutorialStep)) {
			// The TargetWindow is deferred until GameEventListener receives EVENT_FINISH.
			EventCenter.register(FteManager.EVENT_FINISH, eventListener);
		} else {
			hub.pushWindow(new TargetWindow(), null);
		}

		PayUtil.tryMagicPromo();
	}

	/**
	 * No existing map is released here, because loadLevel already released it; collectView stays
	 * null. The final unregister keeps a late EVENT_FINISH from opening a TargetWindow over the
	 * map.
	 */
	final void backToMap() {
		hub.closeCurrentPopup();
		hub.closeHub();

		if (levelView != null) {
			levelView.onExit();
			levelView = null;
		}

		mapView = new MapView();
		mapView.init();
		this.a(0, mapView);
		hub.setCurrentHub(new HubMapScreen());

		// unregister the event
		EventCenter.unregister(FteManager.EVENT_FINISH, eventListener);
	}

	private void onShow() {
	}

	private void onHide() {
	}

	/**
	 * Walks G from its last entry to its first. The first UiGroup whose onKeyDown returns false
	 * stops the walk and makes this return false; otherwise the result is true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (this.G != null) {
			for (int i = this.G.size() - 1; i >= 0; i--) {
				org.andengine.entity.c item = this.G.get(i);
				if (item instanceof UiGroup) {
					if (!((UiGroup) item).onKeyDown(keyCode, event)) return false;
				}
			}
		}
		return true;
	}
}
