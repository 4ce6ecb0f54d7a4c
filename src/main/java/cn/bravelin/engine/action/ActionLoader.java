/*
 * Keeps a static map from name to action JSON and turns an action description into a tree of
 * engine modifiers by recursing through create. Repeat and Sequence become engine modifiers built
 * around the modifiers made from their children. RotateTo, CallFunc and Jump are private modifiers
 * that read their starting state in onStart and compute values from the fraction in onSetValue.
 * runAction builds the whole tree before passing it to the target, and logs any error.
 */
package cn.bravelin.engine.action;

import java.util.HashMap;
import java.util.Iterator;

import org.andengine.entity.modifier.BaseEntityModifier;
import org.andengine.entity.modifier.p;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.bravelin.engine.utils.Logger;

/**
 * Named actions (from action.json) and their running: an action object becomes engine modifiers
 * on the target. Types: Repeat{action} loops for ever, Sequence{list}, DelayTime{duration},
 * RotateTo{duration,rotation} from the rotation at its start, CallFunc{set:{alpha,rotation,x,y,
 * scale}} or CallFunc{event} to the callback, Jump{duration,toHeight,toX,toY,time}: time jumps of
 * height toHeight while moving by (toX,toY).
 */
public class ActionLoader {
	/**
	 * Loading the same name again replaces the earlier action. Actions are stored as JSON and
	 * rebuilt into fresh modifiers on every run, so runs never share modifier state.
	 */
	private static HashMap<String, JSONObject> actions = new HashMap<String, JSONObject>();

	public static void load(String name, JSONObject action) {
		actions.put(name, action);
	}

	/** The action registered under name, or null. */
	public static JSONObject get(String name) {
		return actions.get(name);
	}

	public static void runAction(org.andengine.entity.c target, JSONObject action) {
		runAction(target, action, null);
	}

	/**
	 * CallFunc events go to callback; with none they do nothing.
	 */
	public static void runAction(org.andengine.entity.c target, JSONObject action, ActionCallback callback) {
		try {
			// create throws on an unknown type or on a missing required key, because org.json's
			// getString, getDouble and getJSONObject throw. That happens before the target
			// receives anything, so a bad description attaches nothing.
			target.a(create(action, callback));
		} catch (Exception e) {
			Logger.log("ActionLoader::runAction>>" + e);
		}
	}

	private static p create(JSONObject json, ActionCallback callback) throws Exception {
		String type = json.getString("type");
		if (type.equals("Repeat")) {
			// Repeat takes a single child object under "action", not a list.
			return new org.andengine.entity.modifier.t(create(json.getJSONObject("action"), callback));
		} else if (type.equals("Sequence")) {
			JSONArray list = json.getJSONArray("list");
			// Steps are built in list order with the same callback, so every nested CallFunc
			// reports to the callback given to runAction.
			p[] steps = new p[list.length()];
			for (int i = 0; i < steps.length; i++) {
				steps[i] = create(list.getJSONObject(i), callback);
			}
			return new org.andengine.entity.modifier.al(steps);
		} else if (type.equals("DelayTime")) {
			return new org.andengine.entity.modifier.h((float) json.getDouble("duration"));
		} else if (type.equals("RotateTo")) {
			return new RotateTo((float) json.getDouble("duration"), (float) json.getDouble("rotation"));
		} else if (type.equals("CallFunc")) {
			// Both keys are optional. With only set the step changes values, with only event it
			// calls back, and with neither it does nothing.
			return new CallFunc(json.optJSONObject("set"), json.optString("event", null), callback);
		} else if (type.equals("Jump")) {
			// time defaults to one jump when absent.
			return new Jump((float) json.getDouble("duration"), (float) json.getDouble("toHeight"),
					(float) json.getDouble("toX"), (float) json.getDouble("toY"), json.optInt("time", 1));
		}
		throw new IllegalArgumentException("unknown action type " + type);
	}

	private static class RotateTo extends BaseEntityModifier {
		private final float to;
		private float from;

		RotateTo(float duration, float to) {
			super(duration, null, null);
			this.to = to;
		}

		@Override
		protected void onStart(org.andengine.entity.c item) {
			// The rotation is read when the step starts, not when it is built, so the turn begins
			// wherever earlier steps left the entity. For example, going from 30 to 90, fraction
			// 0.5 passes 60 to h.
			from = ((org.andengine.entity.a) item).getRotation();
		}

		@Override
		protected void onSetValue(org.andengine.entity.c item, float fraction) {
			((org.andengine.entity.a) item).h(from + (to - from) * fraction);
		}
	}

	/** An instant step: sets values, or hands an event to the callback. */
	private static class CallFunc extends BaseEntityModifier {
		private final JSONObject set;
		private final String event;
		private final ActionCallback callback;

		CallFunc(JSONObject set, String event, ActionCallback callback) {
			// Zero duration makes this an instant step inside a Sequence.
			super(0, null, null);
			this.set = set;
			this.event = event;
			this.callback = callback;
		}

		@Override
		protected void onSetValue(org.andengine.entity.c item, float fraction) {
			if (set != null) {
				org.andengine.entity.a entity = (org.andengine.entity.a) item;
				Iterator<String> keys = set.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// optDouble gives NaN for a non-numeric value, and that NaN is passed on
					// unchanged. Keys other than the five listed are ignored.
					float value = (float) set.optDouble(key);
					if (key.equals("alpha")) {
						entity.e(value);
					} else if (key.equals("rotation")) {
						entity.h(value);
					} else if (key.equals("x")) {
						entity.f(value);
					} else if (key.equals("y")) {
						entity.g(value);
					} else if (key.equals("scale")) {
						entity.n(value);
					}
				}
			}
			// Values are applied before the event is sent, so the callback sees the entity already
			// changed.
			if (event != null && callback != null) {
				callback.onAction(event);
			}
		}
	}

	/** Jumps from the position at its start: y adds an arc of the given height to the straight move. */
	private static class Jump extends BaseEntityModifier {
		private final float height;
		private final float dx;
		private final float dy;
		private final int jumps;
		private float startX;
		private float startY;

		Jump(float duration, float height, float dx, float dy, int jumps) {
			super(duration, null, null);
			this.height = height;
			this.dx = dx;
			this.dy = dy;
			this.jumps = jumps;
		}

		@Override
		protected void onStart(org.andengine.entity.c item) {
			// The start is captured when the step begins, so the jump moves relative to where the
			// entity is at that moment, not where it was when the action was built.
			startX = item.y();
			startY = item.z();
		}

		@Override
		protected void onSetValue(org.andengine.entity.c item, float fraction) {
			// frac is the progress within the current jump. With time 2, fraction 0.75 gives 1.5 %
			// 1 = 0.5, the top of the second arc.
			float frac = fraction * jumps % 1f;
			// 4·height·frac·(1−frac) is 0 at both ends of each jump and equals height at frac 0.5.
			// For example, height 50 and frac 0.25 give 50·4·0.25·0.75 = 37.5.
			float arc = height * 4 * frac * (1 - frac);
			((org.andengine.entity.a) item).b(startX + dx * fraction, startY + dy * fraction + arc);
		}
	}
}
