package cn.bravelin.p2.game.view.level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.p2.game.obj.Unit;
import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.Logger;

/**
 * Kit view that takes its layout from the "ToolView" node of bravelin/game.json and shows the kit's
 * toys.
 */
public class ToolView extends KitView {

	public ToolView(Unit unit) {
		super(unit);
	}

	@Override
	protected void loadKitView() {
		try {
			// A missing key or a wrong type throws JSONException, which is only logged, so the
			// view stays unloaded.
			JSONObject viewJson = (JSONObject) AssetStore.get("bravelin/game.json");
			JSONObject sourceJson = viewJson.getJSONObject("ToolView");

			loadFromJson(sourceJson, null);

		} catch (JSONException e) {
			Logger.log("UiGroup::initWithJson>>ToolView" + kit.name + " error: " + e);
		}
	}

	@Override
	protected void renameImagesInJson(JSONObject jsonView) {
		// Walks the child tree recursively. Image nodes get their source renamed, and every other
		// node is searched for its own children.
		try {
			JSONArray children = jsonView.getJSONArray("children");
			if (children != null) {
				int size = children.length();
				for (int i = 0; i < size; i++) {
					JSONObject item = children.getJSONObject(i);

					if (item.getString("type").equals("Image")) {
						String src = item.getString("src");
						// keep the part from the last '_' and put the prefix before it
						src = prefix + src.substring(src.lastIndexOf("_"));
						item.put("src", src);
						// The name always matches the new src.
						item.put("name", src);
					} else {
						renameImagesInJson(item);
					}
				}

			}

		} catch (JSONException e) {
			Logger.log("ToolView::renameImagesInJson>>" + e);
		}
	}

	@Override
	protected void updateToys() {
		showToys(kit.toys);
	}

	/**
	 * Shows the state for the number of toys the tool holds: state 0 when it holds none.
	 */
	protected void showToys(int[] toys) {
		setState(toys == null ? 0 : toys.length);
	}
}
