/*
 * A static map from integer event id to an ordered list of EventListener, guarded by the class
 * lock. Adding a listener already present for that id does nothing. register, unregister and
 * dispatchEvent are aliases. dispatch copies the list under the lock and calls listeners outside
 * it, so a listener can register, unregister or dispatch from inside onEvent without deadlock.
 */
package cn.bravelin.engine.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's event bus. Delivery is synchronous, on the thread that dispatches, to the listeners
 * registered for the id, in the order they registered. A listener is registered once per id.
 */
public class EventCenter {
	private static final HashMap<Integer, ArrayList<EventListener>> listeners = new HashMap<Integer, ArrayList<EventListener>>();

	public static synchronized void addListener(int id, EventListener listener) {
		ArrayList<EventListener> list = listeners.get(id);
		if (list == null) {
			list = new ArrayList<EventListener>();
			listeners.put(id, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public static void register(int id, EventListener listener) {
		addListener(id, listener);
	}

	public static synchronized void removeListener(int id, EventListener listener) {
		ArrayList<EventListener> list = listeners.get(id);
		if (list != null) {
			// Removing an absent listener does nothing. The emptied list stays in the map, and
			// dispatch returns early on it.
			list.remove(listener);
		}
	}

	public static void unregister(int id, EventListener listener) {
		removeListener(id, listener);
	}

	public static synchronized void unregisterAll() {
		listeners.clear();
	}

	public static void dispatch(int id) {
		dispatch(id, null);
	}

	/**
	 * Delivers to a snapshot of the listeners, so they may add or remove listeners meanwhile; a
	 * listener removed before its turn is skipped.
	 */
	public static void dispatch(int id, Object data) {
		ArrayList<EventListener> snapshot;
		synchronized (EventCenter.class) {
			ArrayList<EventListener> list = listeners.get(id);
			if (list == null || list.isEmpty()) {
				return;
			}
			snapshot = new ArrayList<EventListener>(list);
		}
		for (EventListener listener : snapshot) {
			// Each listener is rechecked under the lock just before its call, so a removal during
			// dispatch takes effect at once. A listener added during dispatch first hears the next
			// dispatch.
			if (isRegistered(id, listener)) {
				listener.onEvent(id, data);
			}
		}
	}

	public static void dispatchEvent(int id, Object data) {
		dispatch(id, data);
	}

	private static synchronized boolean isRegistered(int id, EventListener listener) {
		ArrayList<EventListener> list = listeners.get(id);
		return list != null && list.contains(listener);
	}
}
