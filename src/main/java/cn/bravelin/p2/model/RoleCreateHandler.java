/*
 * Records a new role's uid and token on the data center's user and persists it. It then reports
 * the player to the game SDK.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.api.usr.CreateRoleCallback;
import cn.bravelin.p2.model.constant.StatKeys;

import cn.bravelin.engine.utils.Logger;
import com.celtgame.sdk.GameSdk;

import org.json.JSONException;
import org.json.JSONObject;

class RoleCreateHandler implements CreateRoleCallback {
	final DataCenter dataCenter;

	/**
	 * 构造函数
	 * 
	 * @param dataCenter 数据中心
	 */
	RoleCreateHandler(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}

	@Override
	public void onRoleCreated(final int uid, final String uuid) {
		dataCenter.oUser.uid = uid;
		dataCenter.oUser.uuid = uuid;
		dataCenter.saveUser();

		try {
			// The reported name is built from the uid, e.g. uid 42 gives u_42; a JSON error is
			// only logged.
			GameSdk.getInstance().onPlayerInfo(StatKeys.playerPrefix,
					new JSONObject("{'name':'u_" + uid + "'}"));
		} catch (JSONException e) {
			Logger.log("DataCenter::createRole>>" + e);
		}
	}

}
