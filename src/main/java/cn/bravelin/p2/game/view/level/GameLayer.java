/*
 * Assembles one level screen. It loads a LevelModel for the challenge, then stacks the hub, the
 * track built from the level's trackUIJson, the kit layer and the alarm layer, in that order. Each
 * update advances the children and then the model, and touches go straight to the model. Event
 * 20018 triggers playIntro, which flings the finished balls outward and ends the level through
 * GameLayerModifierListener once the last jump is done.
 */
package cn.bravelin.p2.game.view.level;

import android.view.KeyEvent;
import android.widget.Toast;

import cn.bravelin.p2.model.vo.OInfoLevel;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.input.touch.TouchEvent;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.ActionLoader;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.particle.ParticleFactory;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.game.model.LevelModel;
import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.p2.game.view.HubView;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.model.vo2.ChallengeInfo;
import cn.bravelin.p2.ui.UiRoot;

public class GameLayer extends UiGroup {
	private LevelModel model;
	private TrackAlarmLayer alarmLayer;
	private TrackView trackView;
	private KitLayer kitLayer;
	private EventListener listener;
	private long lastBackTime = 0;
	
	public GameLayer(ChallengeInfo challenge) {
		super();
		listener = new GameLayerListener(this);
		DataCenter dataCenter = DataCenter.instance;
		model = new LevelModel();
		model.loadLevel(challenge);
		
		attachChild(new HubView());
		
		try {
			OInfoLevel levelInfo = dataCenter.getLevelInfoById(challenge.levelId);
			JSONObject json = new JSONObject(levelInfo.trackUIJson);
			trackView = new TrackView(json.getJSONObject("Track"));
			attachChild(trackView);
		} catch(JSONException e) {
			Logger.log("GameLayer::initUIGame>>" + e);
		}
		
		kitLayer = new KitLayer(model);
		attachChild(kitLayer);
		
		// The alarm layer reads the end markers from trackView, so the track has to be built
		// before it.
		alarmLayer = new TrackAlarmLayer(trackView);
		attachChild(alarmLayer);
		
		EventCenter.addListener(20018, listener);
	}
	
	/**
	 * Each finished ball is made visible and unpaused, gets a fresh KitView in a new playground
	 * group, and runs a delay, a jump and a complete call described as JSON.
	 */
	final void playIntro() {
		UiGroup playGround = new UiGroup();
		attachChild(playGround);
		float duration = 0;
		int len = model.finishedBalls.size();
		for(int i = 0; i < len; i++) {
			Unit kit = model.finishedBalls.get(i);
			kit.visible = true;
			kit.paused = false;
			KitView view = new KitView(kit);
			playGround.attachChild(view);
			view.setPosition(480, 960 - 320);
			
			// Every ball starts at (480, 640), and the jump target is given relative to that
			// point. Targets fall in x 192..768 and y 216..486. For example, randX 600 and randY
			// 400 give vx 120, vy -240 and h -540.
			float randX = ((float)(Math.random()) * 0.6f + 0.2f) * 960;
			float randY = ((float)(Math.random()) * 0.5f + 0.4f) * 540;
			float h = randY - 640 - 300;
			float vx = randX - 480;
			float vy = randY - 640;
			// Delays step by 0.1 s per ball. From the ninth ball on (i 8, 0.8 s), a random delay
			// under 0.7 s replaces the step.
			float time = i * 0.1f;
			if(time > 0.7f) {
				time = (float)Math.random() * 0.7f;
			}
			// duration ends as the longest kit's delay plus the 0.8 s jump.
			duration = Math.max(duration, time + 0.8f);
			String input = "{\"type\":\"Sequence\",\"list\":[\n" +
						   "\t{\"type\":\"DelayTime\",\"duration\":" + time + "},\n" +
						   "\t{\"once\":true,\"type\":\"Jump\",\"duration\":" + 0.8f + ",\"toHeight\":" + h + ",\"toX\":" + vx + ",\"toY\":" + vy + ",\"time\":1},\n" +
						   "{\"type\":\"CallFunc\",\"event\":\"complete\"}]}";
			try {
				ActionLoader.runAction(view, new JSONObject(input));
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
		// The modifier fires 0.2 s after the last jump ends. Delays 0, 0.1 and 0.2 give a duration
		// of 1.0 and a wait of 1.2 s.
		playGround.registerEntityModifier(new DelayModifier(duration + 0.2f, new GameLayerModifierListener(this)));
		
		ParticleFactory.create(AssetStore.engine, "bravelin/particles/winStar.plist", 480, 378, this);
	}
	
	public void start() {
		kitLayer.registerEvents();
		SoundManager.getInstance().playMusic("bravelin/music/2-120619140415.mp3");
	}
	
	@Override
	public void onExit() {
		EventCenter.removeListener(20018, listener);
		trackView = null;
		kitLayer = null;
		alarmLayer = null;
		model.releaseLevel();
		model = null;
		super.onExit();
	}
	
	public boolean onTouchEvent(TouchEvent event) {
		return model.onTouch(event);
	}
	
	@Override
	protected void update(float dt) {
		// The cap stops a long stall from advancing the model by more than one second in a single
		// step.
		dt = Math.min(dt, 1);
		super.update(dt);
		model.update(dt);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		UiRoot pRoot = UiRoot.getInstance();
		UiGroup pTopPopup = pRoot.getCurrentPopup();
		// This only applies with no popup open. The first back press shows a toast, and a second
		// press within 2000 ms finishes the level. The method returns false either way.
		if (pTopPopup == null) {
			long currTime = System.currentTimeMillis();
			if(currTime - lastBackTime >= 2000) {
				Toast.makeText(AssetStore.context, TextStrings.localize("再按一次结束关卡挑战"), Toast.LENGTH_SHORT).show();
				lastBackTime = currTime;
			}
			else {
				model.finishLevel();
			}
		}
		return false;
	}
}
