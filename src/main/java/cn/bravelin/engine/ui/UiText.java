/*
 * Renders a string in one bitmap font, which the first setText creates and caches by name in
 * AssetStore so every text shares it. Layout values are read before the base load and the text
 * after it, so an explicit width from the layout is already in the bounds when the text is placed.
 * Each setText or setTextScale call reruns layoutText.
 */
package cn.bravelin.engine.ui;

import java.util.HashMap;

import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.ColorUtil;
import cn.bravelin.engine.utils.Logger;

/**
 * A line of text in the bitmap font white_18_brown, scaled to the layout's "size" (font px),
 * coloured by "color" and aligned by "align" within an explicit "width". Without an explicit size
 * its bounds follow the string.
 */
public class UiText extends UiGroup {
	private static final String FONT = "white_18_brown";
	private static final float FONT_SIZE = 18;

	private org.andengine.entity.text.b textView;
	private String text = "";
	private float size = FONT_SIZE;
	private float textScale = 1;
	private String color;
	private String align = "left";
	private boolean fixedSize;

	@Override
	public void loadFromJson(JSONObject json, HashMap<String, Class<?>> typenameDict) {
		size = (float) json.optDouble("size", FONT_SIZE);
		color = json.optString("color", null);
		align = json.optString("align", align);
		// Either key marks the size as fixed, and the text then no longer resizes the bounds.
		fixedSize = json.has("width") || json.has("height");
		super.loadFromJson(json, typenameDict);
		setText(json.optString("text", text));
	}

	public void setText(String value) {
		text = value;
		if (textView == null) {
			try {
				org.andengine.opengl.font.k font = AssetStore.fontCache.get(FONT);
				if (font == null) {
					font = new org.andengine.opengl.font.a(AssetStore.activity.q(), AssetStore.activity.getAssets(),
							"bravelin/font/" + FONT + ".fnt", org.andengine.opengl.texture.g.b);
					font.i();
					AssetStore.fontCache.put(FONT, font);
				}
				textView = new org.andengine.entity.text.b(0, 0, font, value, value.length(),
						new org.andengine.entity.text.c(org.andengine.util.n.LEFT), AssetStore.activity.p());
				if (color != null) {
					int rgb = ColorUtil.parseColor(color);
					// Splits 0xRRGGBB into three channels from 0 to 1, e.g. "#ff8000" gives 1,
					// about 0.502 and 0. The colour is applied only when the view is made.
					textView.a((rgb >> 16 & 0xFF) / 255f, (rgb >> 8 & 0xFF) / 255f, (rgb & 0xFF) / 255f);
				}
				a(textView);
			} catch (Exception e) {
				Logger.log("UiText::setText>>" + e);
				// textView stays null, so the next setText tries again; the new text is already
				// stored.
				return;
			}
		}
		textView.setText(value);
		layoutText();
	}

	/** Scales the text to its size and aligns it within the explicit width; the bounds follow it otherwise. */
	private void layoutText() {
		// E.g. size 27 with textScale 1 gives 1.5.
		float scale = size / FONT_SIZE * textScale;
		textView.e(0, 0);
		textView.n(scale);
		float width = textView.e() * scale;
		float height = textView.h() * scale;
		float x = 0;
		if (fixedSize && "center".equals(align)) {
			// Centred in the explicit width: a width of 200 and a text width of 120 give x 40.
			// Right alignment gives 80.
			x = (bounds.width() - width) * 0.5f;
		} else if (fixedSize && "right".equals(align)) {
			x = bounds.width() - width;
		}
		textView.f(x);
		if (!fixedSize) {
			bounds.set(0, 0, width, height);
		}
	}

	public void setText(int value) {
		setNumber(value);
	}

	public void setNumber(int value) {
		setText(String.valueOf(value));
	}

	public String getText() {
		return text;
	}

	public void setTextScale(float scale) {
		textScale = scale;
		// Before any text exists, the scale is only stored, and the first setText uses it.
		if (textView != null) {
			layoutText();
		}
	}
}
