/*
 * On a dialog button press, clears DialogQueue's showing flag and shows the next queued dialog, so
 * dialogs appear one at a time.
 */
package cn.bravelin.p2.ui;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
	final ShowDialogTask owner;

	DialogClickListener(ShowDialogTask task) {
		this.owner = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DialogQueue.dialogShowing = false;
		DialogQueue.showNextDialog();
	}
}
