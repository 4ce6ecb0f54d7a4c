/*
 * Reads settings from BulletinManager, cast to ManagerBase, passing a local fallback for each key.
 * If the lookup throws, the exception is logged and the fallback is returned instead.
 */
package cn.bravelin.p2.model.constant;

import cn.bravelin.engine.EngineConfig;
import cn.bravelin.engine.utils.Logger;
import com.celtgame.sdk.BulletinManager;
import com.celtgame.sdk.ManagerBase;

public class SdkParams {

	public static final String FREQUENCY_PAY_MAGIC = "FREQUENCY_PAY_MAGIC";//默认3次
	public static final String FREQUENCY_PAY_TRUE_TOOL = "FREQUENCY_PAY_TRUE_TOOL";//默认3次
	public static final String FREQUENCY_PAY_GIFT = "FREQUENCY_PAY_GIFT";//默认4次
	public static final String IS_PAY_TEXT_SHOW_ = "IS_PAY_TEXT_SHOW_";
	public static final String PAY_TEXT_SCALE = "PAY_TEXT_SCALE";
	public static final String IS_GIFT_1_ENABLED = "IS_GIFT_1_ENABLED";
	public static final String SERVER_URL = "SERVER_URL";
	public static final String DEFAULT_COIN_NUM = "DEFAULT_COIN_NUM";
	public static final String DEFAULT_SKILL_NUM = "DEFAULT_SKILL_NUM";
	public static final String PRICE_CLAW_0 = "PRICE_CLAW_0";
	public static final String PRICE_SKILL = "PRICE_SKILL";
	
	/**
	 * The fallback is the empty string, or EngineConfig.defaultServerUrl for SERVER_URL.
	 * key.equals runs before the try, so a null key throws.
	 */
	public static String getString(String key) {
		String param = "";
		if (key.equals(SERVER_URL)) {
			param = EngineConfig.defaultServerUrl;
		}
		
		try {
			param = ((ManagerBase) BulletinManager.getInstance()).getStringParam(key, param);
		} catch (Exception e) {
			Logger.log("SDKParams::getString::"+key+">>"+e);
		} finally {
			
		}
		
		return param;
	}
	
	/**
	 * Appends defId to the key: getInt(IS_PAY_TEXT_SHOW_, 2) reads "IS_PAY_TEXT_SHOW_2", which has
	 * no listed fallback and so defaults to 0.
	 */
	public static int getInt(String key, int defId){
		return getIntForKey(key+defId);
	}
	
	public static int getIntForKey(String p_key) {
		// Unlisted keys fall back to 0; DEFAULT_COIN_NUM, for example, yields 1200 when the
		// manager throws. The comparisons sit inside the try, so a null key is logged and 0 is
		// returned.
		int id = 0;
		
		try {
			if (p_key.equals(FREQUENCY_PAY_MAGIC)) {
				id = 3;
			} else if (p_key.equals(FREQUENCY_PAY_TRUE_TOOL)) {
				id = 3;
			} else if (p_key.equals(FREQUENCY_PAY_GIFT)) {
				id = 4;
			} else if (p_key.equals(PAY_TEXT_SCALE)) {
				id = 10;
			} else if (p_key.equals(DEFAULT_COIN_NUM)) {
				id = 1200;
			} else if (p_key.equals(DEFAULT_SKILL_NUM)) {
				id = 3;
			}  else if (p_key.equals(IS_GIFT_1_ENABLED)) {
				id = 1;
			} else if (p_key.equals(PRICE_CLAW_0)) {
				id = 500;
			} else if (p_key.equals(PRICE_SKILL)) {
				id = 500;
			}
			id = ((ManagerBase) BulletinManager.getInstance()).getIntParam(p_key, id);
		} catch (Exception e) {
			Logger.log("SDKParams::getInt::p_key>>"+e);
		} finally {
			
		}
		
		return id;
	}
}
