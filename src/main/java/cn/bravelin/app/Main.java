/*
 * Runs the game: onCreate fills EngineConfig and starts the SDK manager with a PayCallback, a()
 * fixes a 960 x 540 landscape design space, c() sets static globals and loads loading-screen
 * assets, and d() returns a LoadingScene while LoadingStarter starts a ResourceLoadTask.
 * createGameScene builds the GameScene and registers engineListener for event 102, on which
 * SceneReadyListener enters the game scene and frees the loading scene. onDestroy tears down
 * shared state and ends the process.
 */
package cn.bravelin.app;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Toast;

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
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.p2.ui.fte.FteManager;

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

public class Main extends SimpleBaseGameActivity 
{
	/**
	 * Milliseconds of the last Back press that showed the exit prompt; starting at 0 makes the
	 * first Back press always show it.
	 */
	private long 						lastBackPressTime = 0;
	private EventListener				engineListener = new SceneReadyListener(this);
	
	cn.bravelin.p2.loading.LoadingScene loadingScene;
	cn.bravelin.p2.game.GameScene gameScene;
	private com.celtgame.sdk.SdkManager sdkManager;
	private cn.bravelin.p2.third.PayCallback	thirdPartyListener;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		// Set before super.onCreate so they are in place when the base activity begins its own
		// setup; the Handler binds to the thread running onCreate.
		EngineConfig config = EngineConfig.getInstance();
		config.setActivity(this);
		config.setHandler(new Handler());
		
		super.onCreate(pSavedInstanceState);
		
		thirdPartyListener = new cn.bravelin.p2.third.PayCallback(new cn.bravelin.p2.third.SdkMessageHandler());
		sdkManager = com.celtgame.sdk.SdkManager.getInstance();
		sdkManager.init(this, thirdPartyListener);
    }

	@Override
	public EngineOptions a() 
	{
		final org.andengine.engine.camera.b camera = new org.andengine.engine.camera.b(0, 0, 960.0F, 540.0F);
		
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, 
				new org.andengine.engine.options.resolutionpolicy.e(960.0F, 540.0F), camera);
		engineOptions.a(WakeLockOptions.SCREEN_ON);
		engineOptions.d().b(true);
		engineOptions.d().a(true);
		
		// Real pixels are stored beside the 960 x 540 design size; a 1920 x 1080 screen, for
		// example, is twice the design size on each axis.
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
	 * Must run before any asset load, since AssetStore.cache becomes a new empty map, and
	 * SharedObject.init must precede the reads below.
	 */
	protected void initGlobals()
	{
		AssetStore.context = this;
		AssetStore.cache = new HashMap<String, Object>();
        PulseButton.pendingAction = "bravelin/music/sound_bounce_ball.mp3";
        ParticleResources.basePath = "bravelin/particles/";
        org.andengine.opengl.font.f.a("bravelin/font/");
        SharedObject.init(this);
        
        // Both settings map a stored true to mode 0 and false to 1, written two ways: music true
        // gives 0, sound false gives 1.
        SoundManager.getInstance().setMusicMode(SharedObject.getBoolean("cn.bravelin.p2.music") ? 0 : 1);
        SoundManager.getInstance().setSoundMode( ! SharedObject.getBoolean("cn.bravelin.p2.sound") ? 1 : 0);
        org.andengine.entity.particle2.g.k	= SharedObject.getBoolean("cn.bravelin.p2.effect");
    }
	
	@Override
	protected void c() 
	{
		initGlobals();
    	AssetLoader.loadJson("bravelin/loading.json");
    	AssetLoader.loadTextures("bravelin/textures/logo/logo.xml");
    	// The bound is inclusive, so this loads loading0.xml to loading2.xml, three atlases.
    	for (int i = 0; i <= 2; i++) AssetLoader.loadTextures("bravelin/textures/loading/loading" + i + ".xml");
	}

	@Override
	protected Scene d() 
	{
		loadingScene = new cn.bravelin.p2.loading.LoadingScene();
		loadingScene.initLayer();
		// runOnUiThread hands LoadingStarter to the main thread; the loading scene is returned
		// without waiting for its task.
		this.runOnUiThread(new LoadingStarter(this));
		
		return loadingScene;
	}
	
	/**
	 * Feeds each top-level key of action.json to ActionLoader, then locale.json to
	 * ConstantStrings; a JSONException is logged and skips the remaining loads, yet the scene is
	 * still built.
	 */
	final Scene createGameScene()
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
    	
    	FteManager.instance = new FteManager();
    	
    	a_3.a( new org.andengine.input.touch.controller.h() );
		gameScene = new cn.bravelin.p2.game.GameScene();
		EngineConfig.getInstance().setCurrentScene(gameScene);
		
		gameScene.au();
		// Registered only after gameScene is assigned, so SceneReadyListener finds it set when
		// event 102 arrives.
		EventCenter.register(102, engineListener);
		
		DataCenter.instance = new DataCenter();
		
		return gameScene;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Logger.log("onKeyDown:" + keyCode);
		
		long currentTime = System.currentTimeMillis();
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// With no game scene yet Back counts as unhandled; otherwise a true result from the
			// scene sends the press on to the exit check and false consumes it.
			boolean unhandled = (gameScene == null) ? true : gameScene.onKeyDown(keyCode, event);
			if(unhandled)
			{
				// Example: a prompt at 10000 ms then a press at 11500 ms gives 1500 < 2000, so
				// default handling runs; a press at 12500 ms would prompt again and reset the
				// time.
				if (currentTime - lastBackPressTime < 2000) return super.onKeyDown(keyCode, event);
				else
				{
					Toast.makeText(this, TextStrings.localize("\u518d\u6309\u4e00\u6b21\u9000\u51fa"), Toast.LENGTH_SHORT).show();
					lastBackPressTime = currentTime;
					return false;
				}
			}
			else return false; 
		}
		
		return super.onKeyDown(keyCode, event);
	} 
	
	@Override
	public void e()
	{
		// Sound pauses before the base call; f() resumes it only after its own base call.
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
	protected void onResume() 
	{
		sdkManager.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() 
	{
		sdkManager.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() 
	{
		if (sdkManager != null) 
		{
			sdkManager.onExit();
			sdkManager = null;
		}
		
		if( thirdPartyListener != null )
		{
			thirdPartyListener.release(); 
			thirdPartyListener = null;
		}
		
		if(gameScene != null)
		{
			gameScene.onExit();
			gameScene = null;
		}
		
		if(FteManager.instance != null)
		{
			FteManager.instance.reset();
			FteManager.instance = null;
		}
		
		EventCenter.unregisterAll();
		SoundManager.getInstance().release();
		EngineConfig.getInstance().release();
		
		super.onDestroy();
		// Ending the process last discards the static state set in initGlobals and
		// createGameScene, so a later launch starts afresh.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
