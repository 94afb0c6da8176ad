/*
 * Defines the screenshot handshake: notifyScreenshot receives a ShotCallback, and the implementer
 * later hands the captured bitmap back through cbSendBitmap.
 */
package cn.egame.terminal.snsforgame;

import android.graphics.Bitmap;

/**
 * 截图接口，由游戏实现：悬浮窗的截图按钮调用notifyScreenshot，游戏把当前画面交给回调
 */
public interface AsyncScreenshot {
	public void notifyScreenshot(ShotCallback cb);

	/**
	 * 接收截图，bitmap为null表示截图失败
	 */
	public interface ShotCallback {
		public void cbSendBitmap(Bitmap bitmap);
	}
}
