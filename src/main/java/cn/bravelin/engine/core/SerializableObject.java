/*
 * Builds a JSONObject from public instance fields by reflection. Nested SerializableObjects and
 * Lists go through toJson recursively, and other values go to org.json as they are. A field that
 * cannot be read or put is logged and skipped, so the other fields still appear. Final fields are
 * written too, though BaseVo never reads them back.
 */
package cn.bravelin.engine.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.bravelin.engine.utils.Logger;

/**
 * An object whose public fields (inherited ones included, static ones left out) make its JSON
 * form. Null fields are left out.
 */
public class SerializableObject {

	public JSONObject serialize() {
		JSONObject json = new JSONObject();
		for (Field field : getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				Object value = toJson(field.get(this));
				if (value != null) {
					json.put(field.getName(), value);
				}
			} catch (Exception e) {
				Logger.log("SerializableObject::serialize>>" + field.getName() + ":" + e);
			}
		}
		return json;
	}

	/**
	 * Nested objects through their own serialize(), lists as arrays, plain values as they are.
	 */
	private static Object toJson(Object value) {
		if (value instanceof SerializableObject) {
			return ((SerializableObject) value).serialize();
		}
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value) {
				Object element = toJson(item);
				// A null element becomes JSONObject.NULL so the array keeps its length and
				// positions.
				array.put(element == null ? JSONObject.NULL : element);
			}
			return array;
		}
		return value;
	}
}
