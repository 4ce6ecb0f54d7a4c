/*
 * Keeps one static map for the whole process. load fills it and nothing clears it, so loading
 * several arrays merges them.
 */
package cn.bravelin.engine.utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Key to text table read from locale.json, an array of {"key": ..., "value": ...}.
 */
public class ConstantStrings {
	private static HashMap<String, String> table = new HashMap<String, String>();

	/**
	 * Adds every entry of the array; a later entry replaces an earlier one with the same key.
	 */
	public static void load(JSONArray list) {
		// The try wraps the whole loop, so a bad entry stops the load there and keeps the entries
		// before it.
		try {
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				table.put(entry.getString("key"), entry.getString("value"));
			}
		} catch (Exception e) {
			Logger.log("ConstantStrings::load>>" + e);
		}
	}

	public static boolean isKey(String key) {
		return key != null && table.containsKey(key);
	}

	/**
	 * The text for key, or key itself when the table has no such entry.
	 */
	public static String resolve(String key) {
		String value = table.get(key);
		// Returning the key lets callers pass plain text that has no entry.
		return value == null ? key : value;
	}

	public static String getConstant(String key) {
		return resolve(key);
	}
}
