/*
 * Static queues for two kinds of player messages: short floating tips, released one per
 * DEFAULT_DELAY by update, and modal dialogs, shown one at a time on the UI thread through
 * ShowDialogTask and advanced by DialogClickListener. reset must run before any enqueue, since it
 * creates both queues, and release drops them again. Each tip becomes a text entity, built with a
 * bitmap font or a system-font fallback. It is then placed, given a modifier chain whose listener
 * queues it for removal, and added to UiRoot's mask layer.
 */
package cn.bravelin.p2.ui;

import android.graphics.Typeface;

import java.util.LinkedList;
import java.util.Queue;

import cn.bravelin.p2.config.GameConstants;
import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.ColorUtil;
import cn.bravelin.engine.utils.ConstantStrings;

/**
 * 
 * 文本，对话框信息队列
 * 
 */
public class DialogQueue {
	public static Queue<String> messageQueue;
	public static Queue<DialogMessage> dialogQueue;

	// 消息之间所需最小的时间间隔
	public static float DEFAULT_DELAY = 0.5f;
	/**
	 * Starts at DEFAULT_DELAY so the first queued tip appears on the next update instead of
	 * waiting 0.5.
	 */
	public static float elapsed = DEFAULT_DELAY;
	/**
	 * True from the moment a dialog is taken off dialogQueue until DialogClickListener clears it,
	 * and showNextDialog does nothing meanwhile.
	 */
	public static boolean dialogShowing = false;

	public static void reset() {
		messageQueue = new LinkedList<String>();
		elapsed = DEFAULT_DELAY;
		dialogQueue = new LinkedList<DialogMessage>();
		dialogShowing = false;
	}

	public static void release() {
		if (dialogQueue != null) {
			dialogQueue.clear();
			dialogQueue = null;
		}
		if (messageQueue != null) {
			messageQueue.clear();
			messageQueue = null;
		}
	}

	/**
	 * Adds frame time and shows at most one queued tip per call once 0.5 has passed since the last
	 * one. With 0.2 steps, elapsed goes 0.2, 0.4, 0.6, so the tip shows on the third call and
	 * elapsed restarts at 0. While nothing is queued elapsed keeps growing, so the next tip added
	 * shows at once.
	 */
	public static void update(float lapse) {
		elapsed += lapse;
		if (elapsed >= DEFAULT_DELAY)
			if (messageQueue != null && messageQueue.size() > 0) {
				String message = messageQueue.poll();
				showCornerTip(message);
				elapsed = 0;
			}
	}

	public static void enqueueDialog(String text, String title) {
		// Gravity 1 is Gravity.CENTER_HORIZONTAL once ShowDialogTask passes it to
		// TextView.setGravity.
		DialogMessage data = new DialogMessage(text, title, 1);
		dialogQueue.offer(data);

		showNextDialog();
	}

	public static void enqueueDialogWithGravity(String text, String title, int gravity) {
		DialogMessage data = new DialogMessage(text, title, gravity);
		dialogQueue.offer(data);

		showNextDialog();
	}

	static void showNextDialog() {
		if (!dialogShowing) {
			DialogMessage data = dialogQueue.poll();
			// Only a real dialog sets the flag, and the dialog is then built on the UI thread. An
			// empty queue leaves the flag false, so the next enqueue can show at once.
			dialogShowing = data != null;
			if (data != null)
				AssetStore.activity.runOnUiThread(new ShowDialogTask(data));
		}
	}

	/**
	 * Resolves a string key to its text first, then floats the tip from start y 162 to end y 54 at
	 * x 40.
	 */
	public static void showCornerTip(String message) {
		if (ConstantStrings.isKey(message))
			message = ConstantStrings.resolve(message);

		org.andengine.entity.text.b text = null;
		// Any exception while building the bitmap-font text falls back to a bold system font in
		// #00ff00 at size 24.
		try {
			text = createTextWithFont(message, "white_18_brown", org.andengine.util.n.LEFT);
		} catch (Exception e) {
			text = createTextWithColor(message, org.andengine.util.n.LEFT, "#00ff00", 24);
		}

		showFloatingText(text, 40.0f, 40.0f, 162.0f, 54.0f);
	}

	public static void showLowerTip(String message) {
		if (ConstantStrings.isKey(message))
			message = ConstantStrings.resolve(message);

		org.andengine.entity.text.b text = null;
		try {
			text = createTextWithFont(message, "white_18_brown", org.andengine.util.n.LEFT);
		} catch (Exception e) {
			text = createTextWithColor(message, org.andengine.util.n.LEFT, "#00ff00", 24);
		}

		// y is half of screenHeight minus text.h(), and the end point is 108 less.
		float y = (GameConstants.screenHeight - text.h()) * 0.5f;

		showFloatingText(text, 20.0f, 20.0f, y, y - 108.0f);
	}

	/**
	 * Tips added here wait for update; the show methods display at once instead.
	 */
	public static void queueText(String message) {
		messageQueue.add(message);
	}

	public static void showCenterPopup(String message, float time) {

		if (ConstantStrings.isKey(message))
			message = ConstantStrings.resolve(message);

		org.andengine.entity.text.b text = null;
		try {
			text = createTextWithFont(message, "white_18_brown", org.andengine.util.n.CENTER);
		} catch (Exception e) {
			text = createTextWithColor(message, org.andengine.util.n.CENTER, "#00ff00", 24);
		}

		// Each coordinate is half of what remains after subtracting text.e() or text.h() from the
		// screen size. Unlike the tips, the wait uses the caller's time.
		float x = (GameConstants.screenWidth - text.e()) * 0.5f;
		float y = (GameConstants.screenHeight - text.h()) * 0.5f;
		animateText(text, x, x, y, y - 108.0f, 1, time, 0.3f);
	}

	/**
	 * Uses dur 1, wait 0.3 and alphaTime 0.3 for every floating tip.
	 */
	public static void showFloatingText(org.andengine.entity.text.b text, float startX, float endX, float startY,
			float endY) {
		animateText(text, startX, endX, startY, endY, 1, 0.3f, 0.3f);
	}

	public static void animateText(org.andengine.entity.text.b text, float startX, float endX, float startY,
			float endY, float dur, float wait, float alphaTime) {
		// The text starts at the start point, and the chain ends in SpriteRemovalListener, which
		// queues it for removal through UiRoot, so callers never remove it themselves.
		text.f(startX);
		text.g(startY);
		text.a(new org.andengine.entity.modifier.al(new SpriteRemovalListener(),
				new org.andengine.entity.modifier.w(dur, startX, endX, startY, endY,
						org.andengine.util.modifier.ease.v.a()),
				new org.andengine.entity.modifier.h(wait), new org.andengine.entity.modifier.a(alphaTime, 1, 0)));

		UiRoot.getInstance().addToMaskLayer(text);
	}

	public static org.andengine.entity.text.b createTextWithFont(String text, String fontName,
			org.andengine.util.n align) {
		// Fonts are cached by name in AssetStore.fontCache, so each .fnt asset is loaded once and
		// then shared. On a miss the font is built from the font folder and i() is called before
		// caching.
		org.andengine.opengl.font.k font = AssetStore.fontCache.get(fontName);
		if (null == font) {
			font = new org.andengine.opengl.font.a(
					AssetStore.activity.q(),
					AssetStore.activity.getAssets(), "bravelin/font/" + fontName + ".fnt",
					org.andengine.opengl.texture.g.b);
			font.i();
			AssetStore.fontCache.put(fontName, font);
		}

		org.andengine.entity.text.b txtView = new org.andengine.entity.text.b(0, 0, font, text, text.length() + 2,
				new org.andengine.entity.text.c(align), AssetStore.activity.p());
		return txtView;
	}

	public static org.andengine.entity.text.b createTextWithColor(String text, org.andengine.util.n align, String color,
			int fontsize) {
		// 加上不透明的alpha通道
		int colorValue = ColorUtil.parseColor(color) - 16777215 - 1;

		// The cache key joins size and color value, e.g. DEFAULT_24_-16711936, so each size and
		// color pair gets its own font.
		String font_id = "DEFAULT" + "_" + fontsize + "_" + colorValue;
		org.andengine.opengl.font.k font = AssetStore.fontCache.get(font_id);
		if (null == font) {
			font = org.andengine.opengl.font.f.a(AssetStore.activity.r(),
					AssetStore.activity.q(), 256, 128, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontsize, true,
					colorValue);
			font.i();
			AssetStore.fontCache.put(font_id, font);
		}

		org.andengine.entity.text.b textView = new org.andengine.entity.text.b(0, 0, font, text,
				text.length() + 2, new org.andengine.entity.text.c(align), AssetStore.activity.p());

		return textView;
	}

	public static void showToast(String message) {
		EngineConfig.getInstance().showToast(message);
	}

	public static void showToastById(int id) {
		// The id is turned into a message through TextStrings.
		String message = TextStrings.getMessageById(id);
		showToast(message);
	}

}
