/*
 * Reads a plist from the app's assets into a flat key-to-text map, reads the named PNG's size from
 * its header, and builds an emitter over a region covering the whole image. create calls the two
 * readers in that order and keeps no state between calls. Any failure is logged with the plist
 * name, and nothing is attached.
 */
package cn.bravelin.engine.particle;

import android.content.Context;
import android.util.Xml;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.andengine.ui.activity.BaseGameActivity;
import org.xmlpull.v1.XmlPullParser;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.ParticleResources;
import cn.bravelin.engine.utils.Logger;

/**
 * Starts particle effects described by plists (Apple XML dicts): textureFileName (found under
 * ParticleResources.basePath), maxParticles, duration (seconds, -1 for ever) and particleLifespan.
 */
public class ParticleFactory {

	/**
	 * Attaches the plist's emitter at (x, y) under parent; nothing while effects are off.
	 */
	public static void create(BaseGameActivity context, String plist, float x, float y, org.andengine.entity.a parent) {
		// Returns before any asset is opened when this static flag is false.
		if (!org.andengine.entity.particle2.g.k) {
			return;
		}
		try {
			HashMap<String, String> dict = readDict(context, plist);
			String texture = ParticleResources.basePath + dict.get("textureFileName");
			org.andengine.opengl.texture.region.d region = readRegion(context, texture);
			// A missing key, or a maxParticles written as "100.0", throws here and ends in the
			// catch below.
			ParticleEmitter emitter = new ParticleEmitter(region, AssetStore.activity.p(), Integer.parseInt(dict.get("maxParticles")),
					Float.parseFloat(dict.get("duration")), Float.parseFloat(dict.get("particleLifespan")));
			emitter.b(x, y);
			parent.a(emitter);
		} catch (Exception e) {
			Logger.log("ParticleFactory::create>>" + plist + ":" + e);
		}
	}

	/** The top-level dict's keys and their values, as text. */
	private static HashMap<String, String> readDict(Context context, String plist) throws Exception {
		HashMap<String, String> dict = new HashMap<String, String>();
		InputStream in = context.getAssets().open(plist);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			String key = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only opening tags other than the plist and dict wrappers get past this test.
				if (event != XmlPullParser.START_TAG || parser.getName().equals("plist") || parser.getName().equals("dict")) {
					continue;
				}
				if (parser.getName().equals("key")) {
					key = parser.nextText();
				} else if (key != null) {
					// true and false are empty tags, so their tag name is the value. key is then
					// cleared, so a value tag with no key before it is dropped.
					dict.put(key, parser.getName().equals("true") || parser.getName().equals("false") ? parser.getName() : parser.nextText());
					key = null;
				}
			}
		} finally {
			in.close();
		}
		return dict;
	}

	/** A region of the whole PNG, sized from its header. */
	private static org.andengine.opengl.texture.region.d readRegion(Context context, String png) throws Exception {
		DataInputStream in = new DataInputStream(context.getAssets().open(png));
		try {
			// The PNG standard puts the 8-byte signature and the IHDR length and type fields
			// first. Width and height follow as big-endian ints.
			in.skipBytes(16);
			int width = in.readInt();
			int height = in.readInt();
			return new org.andengine.opengl.texture.region.d(new org.andengine.opengl.texture.b(png), 0, 0, width, height, false);
		} finally {
			in.close();
		}
	}
}
