/*
 * data is what dispatch was given, and null from dispatch(id).
 */
package cn.bravelin.engine.core;

/**
 * Receives the events of the ids it is registered for on EventCenter.
 */
public interface EventListener {
	void onEvent(int id, Object data);
}
