package cn.lorviria.sms;

/**
 * Answer to SMSMM.checkFee: smsOK when the fee is paid (or granted without an order), smsCancel
 * when the billing order is not paid.
 */
public interface SMSListener
{
	public void smsOK(String feeName);

	/**
	 * feeName names the fee that this result belongs to.
	 */
	public void smsCancel(String feeName, int errorCode);
}
