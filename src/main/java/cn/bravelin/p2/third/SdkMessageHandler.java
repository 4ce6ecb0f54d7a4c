/*
 * Android Handler that logs each SDK message's what and obj, then passes the message on to
 * DataCenter.instance.onSdkMessage.
 */
package cn.bravelin.p2.third;

import android.os.Handler;
import android.os.Message;

import cn.bravelin.p2.model.DataCenter;
import cn.bravelin.engine.utils.Logger;

public class SdkMessageHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		Logger.log("----SDK Message----"+msg.what+"/"+msg.obj);
		DataCenter.instance.onSdkMessage(msg);
		
	}
}
