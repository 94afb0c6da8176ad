/*
 * Stand-in for the outside SMS billing SDK (package mm.sms.purchasesdk), which is not part of this
 * tree. It sends no SMS and charges nothing: it takes the order and answers it through the
 * listener on the main thread, later, as a billing reply arrives. Every order is answered not paid
 * (NOT_PAID); only a test's own call to setPaid(true) makes it answer paid (PAID, one of the two
 * codes SMSMM counts as paid). Only the members the game uses, plus setPaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int PAID = 1001;
	public static final int NOT_PAID = 1002;

	private static SMSPurchase instance;
	private static boolean paid;

	private String appId;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/** For tests only: answer the following orders paid (true) or not paid (false). */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void smsOrder(Context context, String payCode, final OnSMSPurchaseListener listener) {
		final int code = paid ? PAID : NOT_PAID;
		final HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		info.put("AppID", appId);
		new Handler(context.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, info);
			}
		});
	}
}
