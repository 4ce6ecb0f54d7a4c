/*
 * Implementers write only onMessage; the default onAction passes each event to it unchanged.
 */
package cn.bravelin.engine.action;

/**
 * ActionCallback under the name onMessage.
 */
public interface ActionListener extends ActionCallback {
	void onMessage(String message);

	@Override
	default void onAction(String event) {
		onMessage(event);
	}
}
