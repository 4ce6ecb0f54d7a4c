/*
 * Sets up the same 960 x 540 landscape engine and static globals as Main, but d() returns a
 * SpinnerScene, and the activity adds no SDK, back-key or stored-setting handling. createGameScene
 * loads actions and strings, builds the GameScene and registers engineListener, a
 * SceneEventListener, for event 102. onDestroy releases the game scene, event listeners, sound and
 * EngineConfig and ends the process.
 */
package cn.bravelin.app;

import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.action.ActionLoader;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.core.EventCenter;
import cn.bravelin.engine.core.EventListener;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.ParticleResources;
import cn.bravelin.engine.ui.PulseButton;
import cn.bravelin.engine.utils.ConstantStrings;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.model.DataCenter;

import java.util.HashMap;
import java.util.Iterator;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestMain extends SimpleBaseGameActivity 
{
	private EventListener engineListener = new SceneEventListener(this);
	
	cn.bravelin.p2.loading.LoadingScene loadingScene;
	cn.bravelin.p2.game.GameScene gameScene;

	@Override
	public EngineOptions a() 
	{
		// Camera and resolution policy both take the 960 x 540 design size that is recorded in
		// EngineConfig below, next to the real pixel size.
		final org.andengine.engine.camera.b camera = new org.andengine.engine.camera.b(0, 0, 960.0F, 540.0F);
		
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new org.andengine.engine.options.resolutionpolicy.e(960.0F, 540.0F), camera);
		engineOptions.a(WakeLockOptions.SCREEN_ON);
		engineOptions.d().b(true);
		engineOptions.d().a(true);
		
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        EngineConfig c = EngineConfig.getInstance();
        c.setWidth(dm.widthPixels);
        c.setHeight(dm.heightPixels);
        c.setDesignWidth(960);
        c.setDesignHeight(540);
        
		return engineOptions;
	}
	
	private boolean isDebuggable() 
	{
		try 
		{
			ApplicationInfo info = getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} 
		catch (Exception e) 
		{
			return false;
		} 
	} 

	/**
	 * TestMain sets the EngineConfig activity here because it does not override onCreate;
	 * AssetStore.cache is replaced with an empty map, so this must precede any asset load.
	 */
	protected void initGlobals()
	{
		EngineConfig.getInstance().setActivity(this);
		AssetStore.context = this;
		AssetStore.cache = new HashMap<String, Object>();
        PulseButton.pendingAction = "bravelin/music/sound_bounce_ball.mp3";
        ParticleResources.basePath = "bravelin/particles/";
        org.andengine.opengl.font.f.a("bravelin/font/");
        // No stored sound or effect setting is read after this init.
        SharedObject.init(this);
    }
	
	@Override
	protected void c() 
	{
		initGlobals();
    	AssetLoader.loadJson("bravelin/loading.json");
    	AssetLoader.loadTextures("bravelin/textures/logo/logo.xml");
    	// The inclusive bound loads loading0.xml and loading1.xml only, two atlases.
    	for (int i = 0; i <= 1; i++) AssetLoader.loadTextures("bravelin/textures/loading/loading" + i + ".xml");
	}

	@Override
	protected Scene d() 
	{
		// Returns a new SpinnerScene each call; no LoadingScene or load task is created here.
		return new SpinnerScene();
	}
	
	/**
	 * Feeds each top-level key of action.json to ActionLoader, then locale.json to
	 * ConstantStrings; a JSONException is logged and skips the remaining loads, yet the scene is
	 * still built.
	 */
	private Scene createGameScene()
	{
    	//初始化常量
    	try
		{
			JSONObject actions = (JSONObject) AssetStore.load("bravelin/action.json");
			Iterator<String> cKeys = actions.keys();
			while( cKeys.hasNext() ) 
			{
			    String key = cKeys.next();
			    ActionLoader.load(key, actions.getJSONObject(key));
			}
			
			ConstantStrings.load((JSONArray) AssetStore.load("bravelin/locale.json"));
		}
		catch (JSONException e) 
		{
			Logger.log("Main::createGameScene>>" + e);
		}
    	
    	a_3.a( new org.andengine.input.touch.controller.h() );
		gameScene = new cn.bravelin.p2.game.GameScene();
		EngineConfig.getInstance().setCurrentScene(gameScene);
		
		gameScene.au();
		// Registered after gameScene is assigned, so a later event 102 finds it set.
		EventCenter.register( 102, engineListener);
		
		DataCenter.instance = new DataCenter();
		
		return gameScene;
	}
	
	@Override
	public void e()
	{
		SoundManager.getInstance().pause();
		super.e();
	}

	@Override
	public void f()
	{
		super.f();
		SoundManager.getInstance().resume();
	}
	
	@Override
	protected void onDestroy() 
	{
		if( gameScene != null )
		{
			gameScene.onExit();
			gameScene = null;
		}
		
		EventCenter.unregisterAll();
		SoundManager.getInstance().release();
		EngineConfig.getInstance().release();
		
		super.onDestroy();
		// Ending the process after super.onDestroy discards the static state set in initGlobals
		// and createGameScene.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
