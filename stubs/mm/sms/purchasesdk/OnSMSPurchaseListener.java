/*
 * Stand-in for the outside SMS billing SDK (package mm.sms.purchasesdk), which is not part of this
 * tree: the listener the game hands to SMSPurchase. Only the members the game uses.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap info);
}
