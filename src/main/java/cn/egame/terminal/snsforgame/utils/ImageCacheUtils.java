package cn.egame.terminal.snsforgame.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCacheUtils
{
	/**
	 * Resolved once when the class loads, from the external storage directory at that moment.
	 */
	public static final String EGAME_CACHE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/egame/cache/";
	public static final String EGAME_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/egame/";
	private static final int JPG_FILE_FORMAT = 1;
	private static final int PNG_FILE_FORMAT = 2;

	/**
	 * Canonical paths resolve ".." segments and symbolic links before the prefix test. Appending
	 * the separator keeps a sibling such as .../cachex from matching and rejects the root itself.
	 */
	private static boolean isInCacheRoot(File file) throws IOException
	{
		String root = new File(EGAME_CACHE_ROOT_PATH).getCanonicalPath();
		return file.getCanonicalPath().startsWith(root + File.separator);
	}

	/**
	 * Decodes at full size. Returns null when the file is missing, lies outside the cache root, or
	 * cannot be decoded by BitmapFactory.
	 */
	private static Bitmap decodeFile(String filePath) throws Exception
	{
		Bitmap bi = null;
		File file = new File(filePath);
		if (file.exists() && isInCacheRoot(file))
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			options.inJustDecodeBounds = false;
			bi = BitmapFactory.decodeFile(filePath, options);
		}
		return bi;
	}

	/**
	 * Picks an integer sample size from the width ratio, falls back to the height ratio, and
	 * clamps the result to at least 1. A zero or negative target skips scaling.
	 */
	private static Bitmap decodeFile(String filePath, int targetWidth, int targetHeight) throws Exception
	{
		Bitmap bi = null;
		File file = new File(filePath);
		if (file.exists() && isInCacheRoot(file))
		{
			int scale = 1;
			if (targetWidth > 0 && targetHeight > 0)
			{
				BitmapFactory.Options op = new BitmapFactory.Options();
				op.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, op);
				// Integer division: a 400x300 image with a 100x100 target gives 4. An 80x300 image
				// gives 0 by width, then 300/100 = 3 by height.
				scale = op.outWidth / targetWidth;
				if (scale < 1)
				{
					scale = op.outHeight / targetHeight;
				}
				if (scale < 1)
				{
					scale = 1;
				}
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
			bi = BitmapFactory.decodeFile(filePath, options);
		}
		return bi;
	}

	/**
	 * Deletes every file and subfolder inside path but keeps path itself. A missing path or a
	 * plain file is left alone.
	 */
	public static void delAllFile(String path)
	{
		File file = new File(path);
		if (!file.exists())
		{
			return;
		}
		if (!file.isDirectory())
		{
			return;
		}
		// list() returns null when the directory cannot be read; then there is nothing to delete.
		String[] tempList = file.list();
		if (tempList == null)
		{
			return;
		}
		for (int i = 0; i < tempList.length; i++)
		{
			File temp = null;
			if (path.endsWith(File.separator))
			{
				temp = new File(path + tempList[i]);
			}
			else
			{
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile())
			{
				temp.delete();
			}
			if (temp.isDirectory())
			{
				// A directory can be deleted only once it is empty, so its contents are removed
				// before delFolder deletes it.
				delAllFile(path + "/" + tempList[i]);
				delFolder(path + "/" + tempList[i]);
			}
		}
	}

	/**
	 * Empties folderPath and then deletes it. Failures are only logged through Trace.w, which
	 * prints nothing unless debug mode is on.
	 */
	public static void delFolder(String folderPath)
	{
		try
		{
			delAllFile(folderPath);
			String filePath = folderPath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete();
		}
		catch (Exception e)
		{
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
	}

	/**
	 * Returns the cached full-size bitmap for imageUrl, or null for an empty URL, a missing or
	 * undecodable file, or any exception.
	 */
	public static Bitmap getBitmapFormCache(String imageUrl)
	{
		Bitmap bi = null;
		try
		{
			if (!TextUtils.isEmpty(imageUrl))
			{
				String fileNameForCache = imageUrl.replace(".jpg", ".temp").replaceAll(":", ".");
				StringBuffer sb = new StringBuffer(fileNameForCache);

				if (fileNameForCache.startsWith("http://"))
				{
					sb.delete(0, "http://".length());
				}
				bi = decodeFile(EGAME_CACHE_ROOT_PATH + sb.toString());
			}
		}
		catch (Exception e)
		{
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return bi;
	}

	/**
	 * Same lookup as the one-argument overload, but decoded with a sample size derived from
	 * scaleWidth and scaleHeight.
	 */
	public static Bitmap getBitmapFormCache(String imageUrl, int scaleWidth, int scaleHeight)
	{
		Bitmap bi = null;
		try
		{
			if (!TextUtils.isEmpty(imageUrl))
			{
				String fileNameForCache = imageUrl.replace(".jpg", ".temp").replaceAll(":", ".");
				StringBuffer sb = new StringBuffer(fileNameForCache);

				if (fileNameForCache.startsWith("http://"))
				{
					sb.delete(0, "http://".length());
				}
				bi = decodeFile(EGAME_CACHE_ROOT_PATH + sb.toString(), scaleWidth, scaleHeight);
			}
		}
		catch (Exception e)
		{
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return bi;
	}

	/**
	 * Returns {folder, file name} for the cache path of an already converted name, split at the
	 * last '/'. Returns null when the path leaves the cache root or an exception occurs.
	 */
	private static String[] getDirAndFileName(String imageUrl)
	{
		try
		{
			StringBuffer sb = new StringBuffer(imageUrl);
			if (imageUrl.startsWith("http://"))
			{
				sb.delete(0, "http://".length());
			}
			String path = EGAME_CACHE_ROOT_PATH + sb.toString();
			if (!isInCacheRoot(new File(path)))
			{
				return null;
			}
			int lastIndex = path.lastIndexOf("/");
			if (lastIndex > 0)
			{
				String result[] = new String[2];
				result[0] = path.substring(0, lastIndex);
				result[1] = path.substring(lastIndex + 1);
				return result;
			}
		}
		catch (Exception e)
		{
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return null;
	}

	/**
	 * Only a ".png" ending, in any letter case, selects PNG; every other name is written as JPEG,
	 * including the ".temp" names made from ".jpg" URLs.
	 */
	private static int getFileFormat(String fileName)
	{
		int fileFormat;
		if (fileName.toUpperCase().endsWith(".PNG"))
		{
			fileFormat = PNG_FILE_FORMAT;
		}
		else
		{
			fileFormat = JPG_FILE_FORMAT;
		}
		return fileFormat;
	}

	/**
	 * Creates missing folders, then writes data at quality 100 in the format chosen by the file
	 * name. I/O errors are ignored, and the stream is closed in finally.
	 */
	private static void saveBitmap(Bitmap data, String dir, String fileName)
	{
		FileOutputStream fos = null;
		try
		{
			File d = new File(dir);
			if (!d.exists())
			{
				d.mkdirs();
			}
			File file = new File(dir, fileName);
			file.createNewFile();
			fos = new FileOutputStream(file);
			int fileFormat = getFileFormat(fileName);
			if (fileFormat == JPG_FILE_FORMAT)
			{
				data.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			}
			else if (fileFormat == PNG_FILE_FORMAT)
			{
				data.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			fos.flush();
		}
		catch (IOException e)
		{
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Stores bi under the path derived from imageUrl. Nothing is written for an empty URL or a
	 * path outside the cache root, and exceptions are swallowed.
	 */
	public static void saveBitmapToCache(String imageUrl, Bitmap bi)
	{
		try
		{
			if (!TextUtils.isEmpty(imageUrl))
			{
				String fileNameForCache = imageUrl.replace(".jpg", ".temp").replaceAll(":", ".");

				String[] array = getDirAndFileName(fileNameForCache);
				if (array != null)
				{
					saveBitmap(bi, array[0], array[1]);
				}
			}
		}
		catch (Exception e)
		{
		}
	}

}
