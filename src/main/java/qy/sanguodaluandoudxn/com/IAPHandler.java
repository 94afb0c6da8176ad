/*
 * An Android Handler that only holds the MainActivity given to it and adds no message handling.
 */
package qy.sanguodaluandoudxn.com;

import android.os.Handler;

public class IAPHandler extends Handler{

	public MainActivity context;

	public IAPHandler(MainActivity context) {
		this.context = context; 
}
}
