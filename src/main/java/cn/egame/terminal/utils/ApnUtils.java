/*
 * Answers network questions from the system's one active network: whether it is connected at all,
 * or connected and also of the wifi or mobile type. Every public check goes through
 * getActiveNetworkInfo.
 */
package cn.egame.terminal.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class ApnUtils {

	/**
	 * WIFI是否已连接
	 */
	public static boolean isWifiConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * 移动网络是否已连接
	 */
	public static boolean isMobileConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * 是否有任何可用的网络
	 */
	public static boolean checkNetWorkStatus(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected();
	}

	/**
	 * Only the active network is checked, so a connected wifi that is not the active network
	 * reports false.
	 */
	private static boolean isConnected(Context context, int type) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.getType() == type && info.isConnected();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when there is no active network, and both callers treat null as not
		// connected.
		return cm.getActiveNetworkInfo();
	}
}
