package cn.bravelin.p2.game.view.level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.SoundManager;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.utils.Logger;
import cn.bravelin.p2.game.obj.Unit;

/**
 * Draws one kit with toy images renamed for its toy id, kit.index. Subclasses may replace loadKitView and
 * prefix.
 */
public class KitView extends UiGroup {
	public Unit kit;
	private UiGroup toyGroup;
	private IndicatorView hintIndicator;
	private boolean lastMarked;
	private KitCompleteEffect completeEffect;
	protected String prefix;
	
	public KitView(Unit kit) {
		this.kit = kit;
		TrackZOrderComparator.register(kit.layer);
		loadKitView();
	}
	
	protected void loadKitView() {
		try {
			JSONObject json = ((JSONObject)AssetStore.getAsset("bravelin/game.json")).getJSONObject("KitView_" + kit.count);
			// prefix must be set before renameImagesInJson reads it.
			prefix = "toy_" + kit.count + "_";
			renameImagesInJson(json);
			super.initWithJson(json, null);
		} catch(JSONException e) {
			Logger.log("UiGroup::initWithJson>>" + "KitView_" + kit.count + " error: " + e);
		}
	}
	
	protected void renameImagesInJson(JSONObject input) {
		try {
			JSONArray children;
			children = input.getJSONArray("children");
			if(children != null) {
				int len = children.length();
				for(int i = 0; i < len; i++) {
					JSONObject child = children.getJSONObject(i);
					if(child.getString("type").equals("Image")) {
						String src = child.getString("src");
						// Keeps the tail from the last underscore. For example, kit.count 2, kit.index 5
						// and src "a_b_3" give "toy_2_5_3". A src without "_" throws
						// StringIndexOutOfBoundsException.
						src = prefix + kit.index + src.substring(src.lastIndexOf("_"));
						child.put("src", src);
						// The name is rewritten too, so updateToys can find images by prefix,
						// kit.index and slot index.
						child.put("name", src);
					}
					else {
						// Recurses into non-image children. A JSON error stops the walk at that
						// level and is only logged.
						renameImagesInJson(child);
					}
				}
			}
		} catch(JSONException e) {
			Logger.log("KitView::renameImagesInJson>>" + e);
		}
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		toyGroup = getChildByName("toy");
		syncPosition();
		updateToys();
	}
	
	@Override
	public void onExit() {
		kit = null;
		toyGroup = null;
		super.onExit();
	}
	
	@Override
	protected void update(float dt) {
		updateToys();
		// An indicator is created when kit.paused turns true and dropped when it turns false.
		if(kit.paused != lastMarked) {
			lastMarked = kit.paused;
			if(kit.paused) {
				hintIndicator = new IndicatorView();
				attachChild(hintIndicator);
			}
			else if(hintIndicator != null) {
				hintIndicator.onExit();
				hintIndicator = null;
			}
		}
		if(lastMarked && hintIndicator != null) {
			hintIndicator.setVisible(true);
		}
		if(completeEffect != null && completeEffect.finished) {
			completeEffect.onExit();
			completeEffect = null;
		}
		this.setVisible(kit.visible);
		super.update(dt);
	}
	
	public void syncPosition() {
		this.setX(kit.position.x);
		this.setY(kit.position.y);
	}
	
	protected void updateToys() {
		int count = 0;
		int lastFilled = -1;
		// count is the number of filled slots, and lastFilled is the last filled index.
		for(int i = 0; i < kit.slot; i++) {
			if(kit.values[i] > 0) {
				count ++;
				lastFilled = i;
			}
		}
		// A single filled slot selects state index + 1, so only slot 2 gives state 3. Otherwise
		// state 0 shows each slot image separately.
		if(count == 1) {
			setState(lastFilled + 1);
		}
		else {
			setState(0);
			UiGroup floor = toyGroup.getChildByName(prefix + kit.index + "_100");
			// The "_100" floor image shows while at least one slot is empty.
			floor.setVisible(count < kit.slot);
			for(int i = 0; i < kit.slot; i++) {
				if(kit.values[i] > 0) {
					toyGroup.getChildByName(prefix + kit.index + "_" + i).setVisible(true);
				}
				else {
					toyGroup.getChildByName(prefix + kit.index + "_" + i).setVisible(false);
				}
			}
		}
	}
	
	public void showCompleteEffect() {
		completeEffect = new KitCompleteEffect();
		attachChild(completeEffect);
		SoundManager.getInstance().playSound("bravelin/music/sound_heart_drop_point.mp3");
	}
}
