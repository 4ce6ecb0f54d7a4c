/*
 * Holds three final values; the constructor takes text before title, the reverse of the field
 * order.
 */
package cn.bravelin.p2.ui;

/**
 * One queued dialog: its title, its body text and the gravity of the body.
 */
class DialogMessage {
	final String title;
	final String text;
	final int gravity;

	DialogMessage(String text, String title, int gravity) {
		this.text = text;
		this.title = title;
		this.gravity = gravity;
	}
}
