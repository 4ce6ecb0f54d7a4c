/*
 * Registers a new role with the server, sending the name along with the device id and phone number
 * when the telephony service supplies them. The returned uid and token go to the callback.
 */
package cn.bravelin.p2.model.api.usr;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.bravelin.p2.model.api.BaseAPI;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRole extends BaseAPI {
	public String name;
	public String deviceId;
	public String phoneNum;

	private CreateRoleCallback cb;

	/**
	 * 构造函数
	 * 
	 * @param name 名称
	 * @param cb 回调函数
	 */
	public CreateRole(String name, CreateRoleCallback cb) {
		this.cb = cb;
		this.name = name;

		try {
			TelephonyManager tm = (TelephonyManager) EngineConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			phoneNum = tm.getLine1Number();

		} catch (Exception e) {
			Logger.log("CreateRole>>" + e);
		}

		req();
	}

	@Override
	public void onSuccess(JSONObject resp) {
		super.onSuccess(resp);

		String token;
		try {
			token = resp.getString("token");

			// The uid is optional and defaults to 0; without a token, the callback is never
			// called.
			if (resp.has("uid")) {
				cb.onRoleCreated(resp.getInt("uid"), token);
			} else {
				cb.onRoleCreated(0, token);
			}
		} catch (JSONException e) {
			Logger.log("CreateRole::onSuccess>>" + e);
		}
	}

}
