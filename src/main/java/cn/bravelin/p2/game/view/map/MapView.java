/*
 * Scrollable world map. The constructor passes the layers to container.a in a fixed order. init
 * builds six background columns, one MapItem per level, weather particles and music, then listens
 * for events 2002 and 2003 through MapViewHandler. Item states are rebound from DataCenter by
 * index, so itemList must match getMapInfoList entry for entry. A level button click opens the
 * start window or shows a toast depending on state; btnUnlock opens the map unlock window.
 */
package cn.bravelin.p2.game.view.map;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo.OPoint;
import cn.bravelin.p2.model.vo2.MapLevelInfo;
import cn.bravelin.p2.ui.UiRoot;
import cn.bravelin.p2.ui.UnlockMapWindow;
import cn.bravelin.p2.ui.start.StartWindow;
import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.particle.ParticleFactory;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.ui.UiScrollView;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

public class MapView extends UiScrollView {
	// layout
	private EventListener eventHandler = new MapViewHandler(this);

	/**
	 * When true, the next update clears it and rebinds the item states once.
	 */
	private boolean needRefresh = false;

	/** 普通场景 */
	private UiGroup bgLayer = new UiGroup();

	/** item层[云朵下] */
	private UiGroup itemLayer = new UiGroup();

	/** 风雨层 */
	private UiGroup effectLayer = new UiGroup();

	/** icon层 */
	IconLayer iconLayer = new IconLayer();

	/** 屏幕上方的云朵 */
	private UiGroup cloudLayer = new CloudLayer();

	// data
	private ArrayList<MapItem> itemList;// 地图关卡列表

	/**
	 * The layers go in as background, footers, icons, items, effects and clouds, with clouds last.
	 */
	public MapView() {
		container.a(bgLayer);
		container.a(new FooterLayer());
		container.a(iconLayer);
		container.a(itemLayer);
		container.a(effectLayer);
		container.a(cloudLayer); 
	}

	public void init() {
		buildBackground();

		buildLevelItems();

		addWeatherParticles();

		SoundManager.getInstance().playMusic(
				"bravelin/music/2-120619140450.mp3");

		EventCenter.addListener(2002, eventHandler);
		EventCenter.addListener(2003, eventHandler);
	}

	/**
	 * There are six columns 960 wide: column i puts bg_i_0 at x 960*i, y 0 and bg_i_1 at x 960*i,
	 * y 509, so column 5 starts at x 4800.
	 */
	private void buildBackground() {
		// 图片
		for (int i = 0; i < 6; ++i) {
			org.andengine.util.texturepack.i tr = (org.andengine.util.texturepack.i) AssetStore.get("bg_" + i
					+ "_0.png");
			org.andengine.entity.sprite.i ts = new org.andengine.entity.sprite.i(960 * i, 0, tr,
					AssetStore.engine.p());

			if (tr.r()) {
				ts.b(ts.y() + tr.s(), ts.z()
						+ tr.t());
			}

			bgLayer.a(ts);

			// 图片
			tr = (org.andengine.util.texturepack.i) AssetStore.get("bg_" + i + "_1.png");
			ts = new org.andengine.entity.sprite.i(960 * i, 509, tr,
					AssetStore.engine.p());

			if (tr.r()) {
				ts.b(ts.y() + tr.s(), ts.z()
						+ tr.t());
			}

			bgLayer.a(ts);
		}

		// A width of 5760 is 6 × 960, the span of the background columns.
		setContentBounds(5760, 540, 960, 540);
	}

	/**
	 * Item i is built from level i, so itemList keeps the level list's order, which
	 * refreshItemStates relies on.
	 */
	private void buildLevelItems() {
		itemList = new ArrayList<MapItem>();

		DataCenter model = DataCenter.instance;
		ArrayList<MapLevelInfo> levelList = model.getMapInfoList();
		int levelCount = levelList.size();

		for (int i = 0; i < levelCount; ++i) {
			MapLevelInfo levelInfo = levelList.get(i);

			MapItem item = new MapItem(levelInfo.bossToyId > 0);
			OPoint p = model.getPoint(levelInfo.id);
			item.b(p.x, p.y);

			((PulseButton) item.findChild("btn")).setListener(this);

			// Only level ids ending in 1, such as 1, 11 or 21, have their btnUnlock wired to this
			// view.
			if (levelInfo.id % 10 == 1) {
				((PulseButton) item.findChild("btnUnlock")).setListener(this);
			}
			
			((PulseButton) item.findChild("btn")).actionKey = "bravelin/music/sound_button.mp3";

			itemLayer.a(item);
			itemList.add(item);
		}

		// States are bound before centering because findItemByLevel skips items whose levelInfo is
		// still null.
		itemLayer.a(new MapZOrderComparator(this));

		refreshItemStates();

		centerOnCurrentLevel();
	}

	private void centerOnCurrentLevel() {
		int progress = DataCenter.instance.getCurrentLevelId();

		MapItem item = findItemByLevel(progress);
		if (item != null) {
			// The offset is -y() + 480 clamped to the range -4800 to 0: y() 300 gives 180, clamped
			// to 0, and y() 6000 gives -5520, clamped to -4800.
			float decY = -item.y() + 480;
			decY = decY > 0 ? 0 : decY;
			decY = decY < -4800 ? -4800 : decY;

			container.f(decY);
		}
	}

	private MapItem findItemByLevel(int levelId) {
		final int count = itemList.size();
		MapItem item = null;

		for (int i = 0; i < count; ++i) {
			item = itemList.get(i);
			if (item.levelInfo != null && item.levelInfo.id == levelId) {
				return item;
			}
		}

		// The result is null when no bound item has that level id, and then centering is skipped.
		return null;
	}

	final void refreshItemStates() {
		ArrayList<MapLevelInfo> levels = DataCenter.instance.getMapInfoList();
		final int count = levels.size();
		boolean afterLockedMap = false;

		for (int i = 0; i < count; ++i) {
			MapLevelInfo levelInfo = levels.get(i);
			MapItem mapItem = itemList.get(i);

			mapItem.bindInfo(levelInfo);
			mapItem.updateArrow(levelInfo.showArrow);

			// Items up to and including the first state-3 level get true for c and every later
			// item gets false, so states [1, 1, 3, 2] give true, true, true, false.
			mapItem.c(!afterLockedMap);
			afterLockedMap = afterLockedMap || (levelInfo.state == 3);
		}
	}

	/** 下雨下雪 */
	private void addWeatherParticles() {
		ParticleFactory.create(AssetStore.engine,
				"bravelin/particles/rain.plist",
				480, 0, effectLayer);
		ParticleFactory.create(AssetStore.engine,
				"bravelin/particles/snowRain.plist", 1440, 0,
				effectLayer);
	}

	@Override
	public void onButtonClick(PulseButton btn, TouchEvent event) {
		if (btn.name.equals("btn")) {
			MapItem item = (MapItem) btn.v();

			// State 1 opens StartWindow for that level and state 2 shows a toast; any other state,
			// including 3, does nothing.
			switch (item.levelInfo.state) {
			case 1:
				UiRoot.getInstance().showWindow(
						new StartWindow(item.levelInfo.id));
				break;

			case 2:
				EngineConfig.getInstance().showToast("请先完成当前关卡");
				break;
			}
		} else if (btn.name.equals("btnUnlock")) {
			UiRoot.getInstance().showWindow(new UnlockMapWindow());
		}
	}

	@Override
	protected void update(float pSecondsElapsed) {
		super.update(pSecondsElapsed);

		// The refresh is deferred to the update tick through needRefresh, so it runs at most once
		// per frame.
		if (needRefresh) {
			needRefresh = false;
			refreshItemStates();
		}
	}

	/**
	 * The layer fields and itemList are dropped here, and the 2002 and 2003 listeners are removed
	 * before super.onExit; init must run again before itemList is used.
	 */
	@Override
	public void onExit() {
		bgLayer = null;
		itemLayer = null;
		effectLayer = null;

		iconLayer = null;
		cloudLayer = null;

		itemList.clear();
		itemList = null;

		EventCenter.removeListener(2002, eventHandler);
		EventCenter.removeListener(2003, eventHandler);

		super.onExit();
	}

}
