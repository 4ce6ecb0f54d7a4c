/*
 * Builds a panel of a toy's parts from the game layout for its rate, renaming every image to the
 * toy's own texture names. It then shows or hides each part by its level score, and
 * refreshSlotVisibility finds the children by those toy_<rate>_<toyId>_<suffix> names.
 */
package cn.bravelin.p2.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.ui.UiGroup;
import cn.bravelin.engine.utils.Logger;

/**
 * 显示组件
 * 
 *
 */
public class ToyKitPanel extends UiGroup {

	private int slotCount;
	private String texturePrefix;

	public ToyUpgradeInfo toy;

	/**
	 * 根据toy载入对应的组件布局
	 * 
	 * @param toy
	 */
	public ToyKitPanel(ToyUpgradeInfo toy) {
		this.toy = toy;
		this.slotCount = toy.levelScores.length;
		this.texturePrefix = "toy_" + toy.rate + "_";

		// 把当前组件对应的布局载入面板
		try {
			JSONObject json = (JSONObject) AssetStore.loadJson("bravelin/game.json");
			JSONObject layoutRoot = json.getJSONObject("Toy_" + this.toy.rate);

			// 替换布局中的图片资源路径
			replaceImagePaths(layoutRoot);

			loadFromJson(layoutRoot, null);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void populate() {
		super.populate();

		refreshSlotVisibility();
	}

	/**
	 * 刷新组件显示
	 */
	public void refreshSlotVisibility() {

		findChild(this.texturePrefix + this.toy.toyId + "_" + 100).setVisible(false);

		for (int i = 0; i < slotCount; i++) {
			// Slots with a score of 0 or less get alpha 0 unless maxLevel is 44 or 45, which shows
			// all of them. Scores {3, 0, 5} with maxLevel 10 hide only slot 1.
			if (this.toy.levelScores[i] <= 0 && this.toy.maxLevel != 45 && this.toy.maxLevel != 44) { // 组件未激活
				findChild(this.texturePrefix + this.toy.toyId + "_" + i).setAlpha(0);
			} else { // 组件激活
				findChild(this.texturePrefix + this.toy.toyId + "_" + i).setAlpha(1);
			}
		}
	}

	/**
	 * 替换布局中图片的资源路径与名称
	 * 
	 * @param node
	 */
	private void replaceImagePaths(JSONObject node) {
		try {
			JSONArray children = node.getJSONArray("children");
			if (children == null)
				return;

			int count = children.length();
			for (int i = 0; i < count; i++) {
				JSONObject child = children.getJSONObject(i);
				String type = child.getString("type");

				if (type.equals("Image")) {

					String srcAttr = child.getString("src");

					// Keeps the src suffix from its last underscore, so with rate 2 and toyId 105,
					// src a_b_4 becomes toy_2_105_4. A src without an underscore throws
					// StringIndexOutOfBoundsException, which is not caught here.
					String name = this.texturePrefix + this.toy.toyId
							+ srcAttr.substring(srcAttr.lastIndexOf("_"));
					child.put("src", name);

					child.put("name", name);
				} else { // recursive
					// A child lacking a children array makes getJSONArray throw inside its own
					// call, where it is logged, so its siblings are still processed.
					replaceImagePaths(child);
				}
			}
		} catch (JSONException e) {
			Logger.log("ToyKitPanel::replaceImagePaths>>" + e);
		}
	}

	@Override
	public void release() {
		this.toy = null;
		super.release();
	}

}
