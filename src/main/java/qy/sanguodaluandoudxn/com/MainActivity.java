/*
 * Startup activity: it stores itself in a static instance, creates IAPHandler and sets up the SMS
 * purchase SDK with appId and appKey. The listener callbacks do nothing, and any exception from
 * the SDK setup is caught and ignored.
 */
package qy.sanguodaluandoudxn.com;

import android.os.Bundle;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MainActivity extends GameActivity {
	public static MainActivity instance;
	
	public static String appId = "YOUR_APP_ID";
	public static String appKey = "YOUR_APP_KEY";
	public static SMSPurchase purchase;
	public static IAPHandler mhandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so the static instance is available to other code from then
		// on.
		instance = this;
		mhandler = new IAPHandler(this);
		purchase = SMSPurchase.getInstance();
		 try {
		//设置appid与appkey
		 purchase.setAppInfo(appId, appKey);
		 purchase.smsInit(this, new OnSMSPurchaseListener() {
		 @Override
		 public void onInitFinish(int status) {}
		 @Override
		 public void onBillingFinish(int status, HashMap oderInfo) {}
		 }); 
		 } catch (Exception e) {}
		
	}
}
