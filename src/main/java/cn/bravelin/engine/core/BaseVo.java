/*
 * Fills a subclass's public fields from a JSONObject by reflection. readField skips static fields,
 * final fields and keys the JSON lacks, and fromJson converts each value to the field's declared
 * type. Lists follow the field's first generic argument. Nested BaseVo types are created through
 * their no-argument constructor and filled with unserialize, so errors inside them are only
 * logged. encode and decode give subclasses a reversible XOR for int values.
 */
package cn.bravelin.engine.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.bravelin.engine.utils.Logger;

/**
 * A data object filled from JSON by its public fields: numbers, booleans, strings, nested BaseVos
 * and lists of these (the element type is read from the field's generic type). A key that the
 * JSON lacks leaves its field as it is. Nested objects go through their own unserialize.
 */
public class BaseVo extends SerializableObject {
	private static final int KEY = 0x5A3C96E1;

	/**
	 * Logs a value that does not fit its field and goes on with the next field.
	 */
	public void unserialize(JSONObject json) {
		for (Field field : getClass().getFields()) {
			try {
				readField(field, json);
			} catch (Exception e) {
				Logger.log("BaseVo::unserialize>>" + field.getName() + ":" + e);
			}
		}
	}

	/**
	 * Throws when the text is no JSON object or one of this object's own fields does not fit.
	 */
	public void unserializeWithException(String text) throws Exception {
		JSONObject json = new JSONObject(text);
		for (Field field : getClass().getFields()) {
			readField(field, json);
		}
	}

	/** Hides a number in memory; decode(encode(x)) == x. */
	protected int encode(int value) {
		// XOR with the same constant twice restores the value, so encode and decode are the same
		// operation.
		return value ^ KEY;
	}

	protected int decode(int value) {
		return value ^ KEY;
	}

	private void readField(Field field, JSONObject json) throws Exception {
		int mod = field.getModifiers();
		if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(field.getName())) {
			return;
		}
		Object raw = json.get(field.getName());
		// An explicit JSON null clears an object field but leaves a primitive field as it was,
		// since a primitive cannot hold null.
		if (raw == JSONObject.NULL) {
			if (!field.getType().isPrimitive()) {
				field.set(this, null);
			}
			return;
		}
		field.set(this, fromJson(raw, field.getGenericType()));
	}

	private static Object fromJson(Object raw, Type type) throws Exception {
		if (type instanceof ParameterizedType) {
			// Only the first type argument is used, and raw must be a JSONArray or the cast
			// throws. The result is always an ArrayList, so field.set rejects it for a field
			// declared with another list class.
			Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
			JSONArray array = (JSONArray) raw;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				// A null array element stays null instead of being converted.
				list.add(array.isNull(i) ? null : fromJson(array.get(i), element));
			}
			return list;
		}
		Class<?> c = (Class<?>) type;
		if (BaseVo.class.isAssignableFrom(c)) {
			BaseVo vo = (BaseVo) c.getDeclaredConstructor().newInstance();
			vo.unserialize((JSONObject) raw);
			return vo;
		}
		if (c == int.class || c == Integer.class) {
			// Numbers may arrive as strings: "12" goes through Double.valueOf to 12.0 and intValue
			// gives 12. "12.9" also gives 12.
			return toNumber(raw).intValue();
		} else if (c == long.class || c == Long.class) {
			return toNumber(raw).longValue();
		} else if (c == float.class || c == Float.class) {
			return toNumber(raw).floatValue();
		} else if (c == double.class || c == Double.class) {
			return toNumber(raw).doubleValue();
		} else if (c == boolean.class || c == Boolean.class) {
			// Any other value is parsed from its text, so anything but "true" in any letter case
			// becomes false.
			return raw instanceof Boolean ? raw : Boolean.parseBoolean(raw.toString());
		} else if (c == String.class) {
			return raw.toString();
		}
		// Other field types get the raw org.json value, which field.set accepts only if it matches
		// the field type.
		return raw;
	}

	private static Number toNumber(Object raw) {
		return raw instanceof Number ? (Number) raw : Double.valueOf(raw.toString());
	}
}
