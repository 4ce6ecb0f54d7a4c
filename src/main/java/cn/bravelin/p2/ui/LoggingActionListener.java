/*
 * Action listener for JsonPopup's layout that only writes each received message to the log with a
 * class prefix.
 */
package cn.bravelin.p2.ui;

import cn.bravelin.engine.action.ActionListener;
import cn.bravelin.engine.utils.Logger;

class LoggingActionListener implements ActionListener {
	final JsonPopup owner;

	LoggingActionListener(JsonPopup popup) {
		owner = popup;
	}

	@Override
	public void onMessage(String message) {
		Logger.log("LoggingActionListener::onMessage>>" + message);
	}
}
