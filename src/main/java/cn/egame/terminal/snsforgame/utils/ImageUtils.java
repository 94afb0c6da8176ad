/*
 * Turns a bitmap into JPEG bytes in memory.
 */
package cn.egame.terminal.snsforgame.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class ImageUtils {

	/**
	 * Bitmap转为JPEG字节，上传时按.jpg文件声明image/jpeg
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail; JPEG has no alpha channel, so any transparency is
		// lost.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}
}
