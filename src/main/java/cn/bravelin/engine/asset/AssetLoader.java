/*
 * Loads JSON, texture-pack regions and music tracks through AssetStore.context's AssetManager, so
 * EngineConfig.setActivity must have run first. Each result goes into AssetStore.cache through its
 * package-private put. A failure is caught per file and leaves no cache entry, so callers then get
 * null from AssetStore.load. loadLocale and loadTextures are aliases of loadJson and
 * loadTextureAtlas.
 */
package cn.bravelin.engine.asset;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.bravelin.engine.utils.Logger;

/**
 * Reads assets through AssetStore.context and caches them in AssetStore. A file that cannot be
 * read is logged and left out.
 */
public class AssetLoader {

	/**
	 * Parses the file and caches the root, a JSONObject or (for a file starting with '[') a
	 * JSONArray, under path.
	 */
	public static void loadJson(String path) {
		try {
			// trim lets leading whitespace pass the '[' check. readText decodes the bytes as
			// UTF-8.
			String text = readText(path).trim();
			AssetStore.put(path, text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
		} catch (Exception e) {
			Logger.log("AssetLoader::loadJson>>" + path + ":" + e);
		}
	}

	public static void loadLocale(String path) {
		loadJson(path);
	}

	/**
	 * Reads a texture-pack XML and caches each region under its source name ("btn_close.png").
	 */
	public static void loadTextureAtlas(String xml) {
		try {
			TexturePack pack = new TexturePackLoader(AssetStore.context.getAssets()).loadFromAsset(xml);
			// Keys come straight from the pack, so a region named like an earlier region or a JSON
			// path replaces that entry in the shared cache.
			for (Map.Entry<String, org.andengine.util.texturepack.i> region : pack.getRegions().entrySet()) {
				AssetStore.put(region.getKey(), region.getValue());
			}
		} catch (Exception e) {
			Logger.log("AssetLoader::loadTextureAtlas>>" + xml + ":" + e);
		}
	}

	public static void loadTextures(String xml) {
		loadTextureAtlas(xml);
	}

	/**
	 * Prepares a looping player for the track and caches it under path; null when it fails.
	 */
	public static MediaPlayer loadMusic(String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor fd = AssetStore.context.getAssets().openFd(path);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(true);
			// prepare runs synchronously, so the calling thread waits until the track is ready.
			player.prepare();
			AssetStore.put(path, player);
			return player;
		} catch (Exception e) {
			Logger.log("AssetLoader::loadMusic>>" + path + ":" + e);
			// The half-built player is released so a failed track holds no native player
			// resources.
			player.release();
			return null;
		}
	}

	private static String readText(String path) throws Exception {
		InputStream in = AssetStore.context.getAssets().open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
