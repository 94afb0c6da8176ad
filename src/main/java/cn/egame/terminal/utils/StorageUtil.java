/*
 * Reports the free bytes on external storage.
 */
package cn.egame.terminal.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储卡工具类
 */
public class StorageUtil {

	/**
	 * 返回SD卡可用大小(字节)
	 */
	public static long getAvailableExternalMemorySize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// blockSize is a long, so the product is computed in long and cannot overflow an int; for
		// example, 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000.
		return availableBlocks * blockSize;
	}
}
