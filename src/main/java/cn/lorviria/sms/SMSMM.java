package cn.lorviria.sms;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

import qy.sanguodaluandoudxn.com.MainActivity;

public class SMSMM
{
	/**
	 * Always returns true, whether the fee is granted at once or an SMS order is started; the
	 * purchase result reaches listener later, possibly after this returns.
	 */
	public static boolean checkFee(final String feeName, Activity activity, final SMSListener listener, String feeCode, String feeTip, String okTip, boolean repeat)
	{
		// The checks are separate ifs, so each feeCode selects at most one pay code, and a later
		// match would overwrite an earlier one.
		String str = "";
		if (feeCode.equals("0011C1104011022217770111022217701401MC099334000000000000000000000000")) {
			str = "30000838240120";
		}
		if (feeCode.equals("0011C1104011022217770111022217700201MC099334000000000000000000000000")) {
			str = "30000838240101";
		}
		if (feeCode.equals("0011C1104011022217770111022217700301MC099334000000000000000000000000")) {
			str = "30000838240102";
		}
		if (feeCode.equals("0011C1104011022217770111022217700401MC099334000000000000000000000000")) {
			str = "30000838240103";
		}
		if (feeCode.equals("0011C1104011022217770111022217701801MC099334000000000000000000000000")) {
			str = "30000838240104";
		}
		if (feeCode.equals("0011C1104011022217770111022217701901MC099334000000000000000000000000")) {
			str = "30000838240105";
		}
		if (feeCode.equals("0011C1104011022217770111022217700101MC099334000000000000000000000000")) {
			str = "30000838240106";
		}
		if (feeCode.equals("0011C1104011022217770111022217700901MC099334000000000000000000000000")) {
			str = "30000838240107";
		}
		if (feeCode.equals("0011C1104011022217770111022217701001MC099334000000000000000000000000")) {
			str = "30000838240108";
		}
		// These fee codes are granted right away without an SMS order
		if (feeCode.equals("0011C1104011022217770111022217701101MC099334000000000000000000000000")) {
			listener.smsOK(feeName);
		} else if (feeCode.equals("0011C1104011022217770111022217701201MC099334000000000000000000000000")) {
			listener.smsOK(feeName);
		} else if (feeCode.equals("0011C1104011022217770111022217701301MC099334000000000000000000000000")) {
			listener.smsOK(feeName);
		} else {
			if (feeCode.equals("0011C1104011022217770111022217700501MC099334000000000000000000000000")) {
				str = "30000838240112";
			}
			if (feeCode.equals("0011C1104011022217770111022217700601MC099334000000000000000000000000")) {
				str = "30000838240113";
			}
			if (feeCode.equals("0011C1104011022217770111022217700701MC099334000000000000000000000000")) {
				str = "30000838240114";
			}
			if (feeCode.equals("0011C1104011022225571911022225503201MC099334000000000000000000000000")) {
				listener.smsOK(feeName);
			} else if (feeCode.equals("0011C1104011022225571911022225503301MC099334000000000000000000000000")) {
				listener.smsOK(feeName);
			} else {
				if (feeCode.equals("0011C1104011022217770111022217701501MC099334000000000000000000000000")) {
					str = "30000838240117";
				}
				if (feeCode.equals("0011C1104011022217770111022217701601MC099334000000000000000000000000")) {
					str = "30000838240118";
				}
				if (feeCode.equals("0011C1104011022217770111022217701701MC099334000000000000000000000000")) {
					str = "30000838240119";
				}
				// The anonymous Runnable can only capture final locals, so str is copied here.
				final String codeCopy = str;
				// The order is started on the UI thread of MainActivity.instance, so that instance
				// must be set before this is called.
				MainActivity.instance.runOnUiThread(new Runnable()
				{
					public void run()
					{
						Log.d("devlog", "paramString3333333333333333333==" + codeCopy);
						SMSMM.order(feeName, codeCopy, listener);
					}
				});
			}
		}
		return true;
	}

	public static void order(final String feeName, String payCode, final SMSListener listener)
	{
		MainActivity.purchase.smsOrder(MainActivity.instance, payCode, new OnSMSPurchaseListener()
		{
			// Each billing result calls listener exactly once; every code other than these two
			// becomes smsCancel with 0.
			public void onBillingFinish(int code, HashMap result)
			{
				// 1001 and 1214 are treated as successful purchases
				if ((code == 1001) || (code == 1214)) {
					listener.smsOK(feeName);
				} else {
					listener.smsCancel(feeName, 0);
				}
			}

			// Init results are ignored here.
			public void onInitFinish(int code)
			{
			}
		});
	}
}
