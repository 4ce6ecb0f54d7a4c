// Stand-in for the obfuscated AndEngine build (org.andengine.*), written from the game's callers; no drawing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.opengl.texture.TextureManager;

/**
 * BitmapFont, under its obfuscated name: a BMFont text-format .fnt file read from the assets (its
 * line height from "common", each character's advance from "char").
 * A character that the font lacks measures 0. An unreadable file throws at construction.
 */
public class a implements k {
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private float mLineHeight;
	private final Map<Integer, Float> mAdvances = new HashMap<Integer, Float>();

	public a(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath,
			final org.andengine.opengl.texture.g pTextureOptions) {
		try {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					final String[] tag = line.trim().split("\\s+", 2);
					final Map<String, String> values = new HashMap<String, String>();
					final Matcher matcher = ATTRIBUTE.matcher(tag.length > 1 ? tag[1] : "");
					while (matcher.find()) {
						values.put(matcher.group(1), matcher.group(2).replace("\"", ""));
					}
					if ("common".equals(tag[0])) {
						mLineHeight = Float.parseFloat(values.get("lineHeight"));
					} else if ("char".equals(tag[0])) {
						mAdvances.put(Integer.valueOf(values.get("id")), Float.valueOf(values.get("xadvance")));
					}
				}
			} finally {
				reader.close();
			}
		} catch (final IOException | RuntimeException e) {
			throw new IllegalArgumentException("Could not read the font " + pAssetPath, e);
		}
	}

	/**
	 * Loading does nothing in this stub, where AndEngine's BitmapFont loads its page textures.
	 */
	@Override
	public void i() {
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public float measureText(final String pText) {
		float width = 0;
		for (int n = 0; n < pText.length(); ) {
			final int codePoint = pText.codePointAt(n);
			// A character missing from the font adds nothing here, whereas AndEngine's BitmapFont
			// throws a LetterNotFoundException when asked for it.
			final Float advance = mAdvances.get(codePoint);
			if (advance != null) {
				width += advance;
			}
			n += Character.charCount(codePoint);
		}
		return width;
	}
}
