/*
 * Runnable that builds and shows one queued dialog on the UI thread: a titled AlertDialog whose
 * body is a scrollable TextView of size 20 with the message's gravity.
 */
package cn.bravelin.p2.ui;

import android.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import org.andengine.ui.activity.BaseGameActivity;

import cn.bravelin.p2.config.TextStrings;
import cn.bravelin.engine.asset.AssetStore;

/**
 * 
 * 当有对话框显示，在主线程创建
 * 
 */
class ShowDialogTask implements Runnable {

	private final DialogMessage message;

	ShowDialogTask(DialogMessage data) {
		this.message = data;
	}

	@Override
	public void run() {
		BaseGameActivity context = AssetStore.activity;
		AlertDialog.Builder b = new AlertDialog.Builder(context);
		b.setTitle(message.title);
		TextView tv = new TextView(context);
		tv.setTextSize(20);
		tv.setText(message.text);
		tv.setGravity(this.message.gravity);
		tv.setVerticalScrollBarEnabled(true);
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		b.setView(tv);
		// Not cancelable, so back cannot close it. Only the button's DialogClickListener clears
		// the showing flag and moves the queue on.
		b.setCancelable(false);

		b.setPositiveButton(TextStrings.localize("确定"), new DialogClickListener(this));

		b.create().show();
	}
}
