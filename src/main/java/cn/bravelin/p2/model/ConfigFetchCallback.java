/*
 * Receives the result of a config version check and always gives DataCenter a config to load. A
 * null response means the bundled asset is loaded; any other response is first written to
 * data.bin, then loaded and counted as a stats event.
 */
package cn.bravelin.p2.model;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.storage.FileHelper;
import cn.bravelin.p2.model.api.cfg.NewVersionListener;
import cn.bravelin.p2.model.constant.StatKeys;

import com.celtgame.sdk.GameSdk;

import org.json.JSONObject;

class ConfigFetchCallback implements NewVersionListener {
	final DataCenter dataCenter;

	ConfigFetchCallback(DataCenter inDc) {
		this.dataCenter = inDc;
	}

	@Override
	public void onConfigFetched(JSONObject inResponse) {
		if (inResponse == null) {
			// no newer config from the server, fall back to the bundled one
			this.dataCenter.loadData((JSONObject) AssetStore.load("bravelin/config.json"));
		} else {
			FileHelper.saveFile("data.bin", inResponse);
			this.dataCenter.loadData(inResponse);
			// The appended version comes from getConfigVersion, which reads the bundled asset, not
			// this response.
			GameSdk.getInstance().onCountEvent(StatKeys.newVersionPrefix + this.dataCenter.getConfigVersion());
		}
	}
}
