/*
 * Holds one static map from string key to loaded object. AssetLoader fills it, and SoundManager
 * reuses and frees the cached music players. load and put synchronize on the class. The getters
 * and loadJson are aliases of load and return an Object that the caller must cast.
 */
package cn.bravelin.engine.asset;

import android.content.Context;

import java.util.HashMap;

import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONObject;

/**
 * What AssetLoader has loaded, by key: parsed JSON by asset path ("bravelin/ui.json"), texture
 * regions by name ("btn_close.png"), music players by path. Also the activity handles, which
 * EngineConfig.setActivity sets, and the fonts made so far.
 */
public class AssetStore {
	public static BaseGameActivity activity;
	public static BaseGameActivity engine;
	public static BaseGameActivity game;
	public static Context context;
	/** Whose package version is shown. */
	public static Context version;

	/**
	 * Public so SoundManager.release can iterate it directly. JSON paths, region names and track
	 * paths share one key space, so an equal key from another kind of asset replaces the existing
	 * entry.
	 */
	public static HashMap<String, Object> cache = new HashMap<String, Object>();
	public static HashMap<String, org.andengine.opengl.font.k> fontCache = new HashMap<String, org.andengine.opengl.font.k>();

	/**
	 * The cached object, or null when nothing was loaded under key.
	 */
	public static synchronized Object load(String key) {
		return cache.get(key);
	}

	public static Object get(String key) {
		return load(key);
	}

	public static Object getAsset(String key) {
		return load(key);
	}

	public static Object loadJson(String key) {
		return load(key);
	}

	public static Object getTextureRegion(String name) {
		return load(name);
	}

	public static Object getTexture(String name) {
		return load(name);
	}

	/** Replaces the JSON cached under path. */
	public static void setJson(String path, JSONObject json) {
		put(path, json);
	}

	static synchronized void put(String key, Object value) {
		cache.put(key, value);
	}
}
