package cn.bravelin.p2.ui;

/**
 * One queued dialog: its title, its body text and the gravity of the body.
 */
class DialogMessage {
	final String Title;
	final String Columns;
	final int gravity;

	DialogMessage(String msg, String left, int gravity) {
		this.Columns = msg;
		this.Title = left;
		this.gravity = gravity;
	}
}
