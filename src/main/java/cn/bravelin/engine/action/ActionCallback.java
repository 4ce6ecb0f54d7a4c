/*
 * ActionLoader's CallFunc steps call this one method with their event string.
 */
package cn.bravelin.engine.action;

/**
 * The layout's action callback: hears the named events of the CallFunc steps of its actions.
 */
public interface ActionCallback {
	void onAction(String event);
}
