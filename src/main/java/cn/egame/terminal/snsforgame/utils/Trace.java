/*
 * Thin wrapper over android.util.Log that drops any call whose tag or message is null. Debug,
 * info, verbose, warning and lazy messages print only while IS_DEBUG_MODE is true, while error
 * messages always print.
 */
package cn.egame.terminal.snsforgame.utils;

import android.util.Log;

public class Trace
{
	/**
	 * Public and mutable, so any code can switch the non-error levels on or off at runtime; it
	 * starts off.
	 */
	public static boolean IS_DEBUG_MODE = false;
	public static final String SDK_TAG = "SNS_SDK";
	private static final String TAG = "LAZY";

	public static void d(String tag, String msg)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable e)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.d(tag, msg, e);
		}
	}

	/**
	 * Errors bypass the debug-mode check.
	 */
	public static void e(String tag, String msg)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable e)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		Log.e(tag, msg, e);
	}

	public static void i(String tag, String msg)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable e)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.i(tag, msg, e);
		}
	}

	/**
	 * Logs at info level under the fixed tag "LAZY" instead of a caller-supplied tag.
	 */
	public static void lazy(String msg)
	{
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.i(TAG, msg);
		}
	}

	public static void v(String tag, String msg)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.v(tag, msg);
		}
	}

	public static void v(String tag, String msg, Throwable e)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.v(tag, msg, e);
		}
	}

	public static void w(String tag, String msg)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable e)
	{
		if (tag == null)
			return;
		if (msg == null)
			return;
		if (IS_DEBUG_MODE)
		{
			Log.w(tag, msg, e);
		}
	}
}
