/*
 * Receives payment results from the payment SDK through callback a and turns each into one Handler
 * message. Codes 0 and 2 send what 301 with a success toast; every other code sends 302, with a
 * toast only for codes 7, 8, 9 and 10. The progress callback b and handleOrderJson do nothing, and
 * release drops the handler reference.
 */
package cn.bravelin.p2.third;

import android.os.Handler;
import android.os.Message;

import cn.bravelin.engine.EngineConfig;

import org.json.JSONObject;

/**支付回调
 */
public class PayCallback implements com.celtgame.sdk.c {
	private Handler handler;

    public PayCallback(Handler handler) {
        this.handler = handler;
    }
	@Override
	public void a(int result) {
		// One message is built per result; every branch below sets its what before it is sent.
		Message msg = new Message();
        switch(result) {
        case 0:
        case 2:// 支付成功
            msg.what = 301;
            EngineConfig.getInstance().showToast("购买成功！");
            break;
        case 7:// 支付被禁止
            msg.what = 302;
            EngineConfig.getInstance().showToast("支付被禁止！");
            break;
        case 8:// 充值超额
            msg.what = 302;
            EngineConfig.getInstance().showToast("尊敬的用户，您好，您今天充值已经超过限额，请理性消费，明天再来充值，谢谢。");
            break;
        case 9:// 支付过程尚未结束
            msg.what = 302;
            EngineConfig.getInstance().showToast("支付过程尚未结束，请等待！");
            break;
        case 10:
            msg.what = 302;
            EngineConfig.getInstance().showToast("计费点不存在！");
            break;
        // Unlisted codes, failures included, still send 302 but show no toast.
        default:
            msg.what = 302;
            break;
        }

        // All branches reach this send, so each result produces exactly one message.
        handler.sendMessage(msg);
	}
	@Override
	public void b(int progress) {
	}

	public void handleOrderJson(JSONObject json) {
		
	}
	public void release(){
		// Drops the only reference to the handler so it can be freed once payments are over.
		handler = null;
	}

}
