/*
 * Static helpers for the community views: stopping icon-loading tasks, opening a download URL in a
 * viewer and logging it, checking whether a package is installed, and cropping a bitmap to a
 * circle. The methods share no state and can be called in any order. Only intentToDown reaches
 * another component, OperatorLog, and it does so after the view intent has been started.
 */
package cn.egame.terminal.snsforgame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import cn.egame.terminal.snsforgame.operators.OperatorLog;
import cn.egame.terminal.snsforgame.tasks.BaseIconTask;

/**
 * 社区公共工具类
 * 
 * 
 */
public class CommunityUtils {

	/**
	 * 取消图片加载器
	 * 
	 * @param tasks
	 *            相关的图片加载器
	 */
	public final static void cancelIconTask(final BaseIconTask... tasks) {
		// Null entries and tasks already cancelled are skipped. Each live task gets stop() before
		// cancel(true).
		for (final BaseIconTask task : tasks) {
			if (task != null && !task.isCancelled()) {
				task.stop();
				task.cancel(true);
			}
		}
	}

	/**
	 * 跳转至下载apk地址
	 * 
	 * @param context
	 *            上下文
	 * @param apkUrl
	 *            apk下载地址
	 * @param pckName
	 *            包名
	 */
	public static void intentToDown(final Context context, final String apkUrl,
			final String pckName) {
		// A null context or an empty URL does nothing and logs nothing.
		if (context == null || TextUtils.isEmpty(apkUrl)) {
			return;
		}
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
		// NEW_TASK lets a non-Activity context start the viewer. The download is logged only if
		// startActivity returns without throwing.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
		OperatorLog.recordActionLog(context,
				OperatorLog.ACTION_CODE.DOWN_GAME, pckName);
	}

	/**
	 * 判断某个应用程序是否安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public final static boolean isApkInstalled(final Context context,
			final String packageName) {
		// A null or empty name gives false without a lookup. A package that is not found throws
		// NameNotFoundException, which is logged and turned into false.
		if (!TextUtils.isEmpty(packageName)) {
			PackageInfo packInfo = null;
			try {
				packInfo = context.getPackageManager().getPackageInfo(
						packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				Trace.d("SNS_SDK", packageName + " is not found.");
			}

			return packInfo != null;
		}
		return false;
	}

	public final static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		// Crops to a centred square whose side is the shorter edge. For 200x100, roundPx is 50 and
		// clip is 50, so src is (50,0,150,100) and both dst and the output are 100x100. roundPx
		// comes from integer division, so an odd side of 101 gives 50.
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		// The canvas is cleared to transparent, then an opaque rounded rect is drawn with radius
		// half the side, which makes a circle. SRC_IN then keeps the bitmap only inside that
		// circle, so the corners stay transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
}
