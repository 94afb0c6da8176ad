/*
 * Installs, detects and launches a companion community app, and adds hashing and storage helpers.
 * An install runs in two halves: a worker copies the package bundled in assets to a file, then
 * posts to the static mHandler, which shows or closes the shared mProgress dialog and opens the
 * system package installer. Message 0 opens the dialog that messages 1 and 2 later close.
 * intentSnsApp copies into the cache dir and sends 0 then 1, while moveapkToSdDir copies to
 * external storage and sends only 2. Launching goes through intentSnsApp, which offers the install
 * dialog when the package is missing.
 */
package cn.egame.terminal.snsforgame.utils;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.snsforgame.operators.OperatorLog;
import cn.egame.terminal.utils.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 * Sns SDK工具箱
 * 
 * 
 */
public class EgameSnsUtils {

	/**
	 * Built without a Looper argument, so it is bound to the Looper of the thread that initializes
	 * this class. Every message carries the Context in obj. Case 0 shows the dialog, case 1
	 * finishes a cache-dir install, and case 2 installs the external-storage copy.
	 */
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 0:
					mProgress = new ProgressDialog((Context) msg.obj);
					mProgress.setMessage("社区应用安装准备中，请稍候");
					mProgress.setCancelable(false);
					mProgress.show();
					break;
				case 1:
					try {
						if (mProgress != null) {
							mProgress.dismiss();
							mProgress = null;
						}
					} catch (Exception e) {
						Trace.w("SNS_SDK", e.getLocalizedMessage());
					}
					if (msg.arg1 == 0) {
						break;
					}
					Context ctx = (Context) msg.obj;
					String dex = ctx.getCacheDir().getAbsolutePath()
							+ "/temp.apk";
					// The cache dir is private to this app. Mode 644 lets the installer, running
					// in another process, read temp.apk.
					chmod("644", dex);
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This path must match the one intentSnsApp copies to, getCacheDir()/temp.apk.
					intent.setDataAndType(Uri.parse("file://" + dex),
							"application/vnd.android.package-archive");
					ctx.startActivity(intent);
					break;
				case 2:
					try {
						if (mProgress != null) {
							mProgress.dismiss();
							mProgress = null;
						}
					} catch (Exception e) {
						Trace.w("SNS_SDK", e.getLocalizedMessage());
					}
					Context ct = (Context) msg.obj;
					// Uses the same PATH and APK_NAME that moveapkToSdDir writes.
					String data = PATH + APK_NAME;
					Intent it = new Intent("android.intent.action.VIEW");
					it.setDataAndType(Uri.fromFile(new File(data)),
							"application/vnd.android.package-archive");
					ct.startActivity(it);
					break;
				}
			} catch (Exception e) {
				// Any failure, such as a Context unable to start the installer, is logged and
				// dropped, so handleMessage does not throw on the handler thread.
				Trace.w("SNS_SDK", e.getLocalizedMessage());
			}
		}

	};
	/**
	 * Evaluated once at class load. The trailing slash lets PATH + APK_NAME form the full file
	 * path.
	 */
	private static String PATH = Environment.getExternalStorageDirectory()
			+ "/platform/";
	public static final String APK_NAME = "egame.terminal.snsplatform.jet";
	public static final String NEW_APK_NAME = "egame.terminal.snsplatform.apk";

	/**
	 * Shared by messages 0, 1 and 2. It is reset to null on dismiss, so a second dismiss is
	 * skipped.
	 */
	private static ProgressDialog mProgress;
	/**
	 * Package names scanned by isInstallDubiousApp.
	 */
	private static String[] PACKAGE_NAMES = { "cn.mc1.sq",
			"cn.maocai.gameki11er",
			"pj.ishuaji.cheat",
			"cn.mc.sq"
	};

	/**
	 * 检查游戏keyhash是否正确
	 * 
	 * @param context
	 * @param key
	 *            原key值
	 * @return
	 */
	public static boolean checkGameKey(Context context, String key) {
		// Compares against the lowercase MD5 hex of this app's package name. A null key throws,
		// and if encrypt fails it returns null, so the check is false.
		return key.equals(encrypt(context.getPackageName()));
	}

	/**
	 * 更改文件权限
	 * 
	 * @param permission
	 *            权限
	 * @param path
	 *            路径
	 */
	public static void chmod(final String permission, final String path) {
		try {
			// Runs chmod as a separate process and blocks until it exits. The method returns the
			// same way whatever the exit status, and any exception is only logged.
			final String command = "chmod " + permission + " " + path;
			final Runtime runtime = Runtime.getRuntime();
			runtime.exec(command).waitFor();
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
	}

	/**
	 * 将APK拷贝到私有目录
	 * 
	 * @param context
	 *            上下文
	 * @param assetsName
	 *            asset中apk的名字
	 * @param fileName
	 *            apk的名字
	 */
	public static void copyAssetsApk(final Context context,
			final String assetsName, final String fileName) {
		try {
			final InputStream is = context.getAssets().open(assetsName);
			FileOutputStream fos;
			// MODE_WORLD_READABLE lets other processes read the file, which the file URI built in
			// installCacheApk relies on.
			fos = context.openFileOutput(fileName,
					Context.MODE_WORLD_READABLE);
			// Copies in 5 KB chunks. A failure midway leaves a partial file and is only logged.
			final byte[] temp = new byte[5 * 1024];
			int i = 0;
			while ((i = is.read(temp)) != -1) {
				fos.write(temp, 0, i);
			}
			fos.flush();
			fos.close();
			is.close();
		} catch (final Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
	}

	/**
	 * md5加密
	 * 
	 * @param str
	 *            要加密的字符串
	 * 
	 * @return 返回加密后的字符串;
	 * 
	 */
	public static String encrypt(String str) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			StringBuffer hexString = new StringBuffer();

			// getBytes uses the platform default charset, so the hash of non-ASCII input depends
			// on it.
			md5.update(str.getBytes());
			byte[] hash = md5.digest();
			for (int i = 0; i < hash.length; i++) {
				// Bytes below 0x10 are padded so each of the 16 digest bytes gives exactly two hex
				// chars, 32 in all. For example, 0x0a gives "0a" and byte -1 masks to 0xff, giving
				// "ff".
				if ((0xff & hash[i]) < 0x10) {
					hexString.append("0".concat(Integer.toHexString((0xFF & hash[i]))));
				} else {
					hexString.append(Integer.toHexString(0xFF & hash[i]));
				}
			}
			return hexString.toString();
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}

		// Reached when the MD5 algorithm is unavailable or str is null.
		return null;

	}

	public static long getFileSize(Context context) {
		long size = 0;
		try {
			InputStream asset = context.getAssets().open(EgameSnsUtils.APK_NAME);
			// available() on the asset stream is taken as its total size, then truncated to whole
			// MB. So 3.9 MB gives 3, and anything under 1 MB gives 0, as does a read failure.
			long available = asset.available();
			asset.close();
			size = available / 1024 / 1024;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 返回data分区可用大小(MB)
	 * 
	 * @param context
	 * @return
	 */
	public static long getmem(Context context) {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// Both values are long, so the product does not overflow int. For example, 4096-byte
		// blocks times 262144 free blocks is 1073741824 bytes, which is 1024 MB.
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return (availableBlocks * blockSize) / 1024 / 1024;
	}

	public static void installCacheApk(Context context, String apkName) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			// Points at this package's files dir, where copyAssetsApk writes through
			// openFileOutput, so apkName must be the fileName used there.
			intent.setDataAndType(
					Uri.parse("file:///data/data/" + context.getPackageName()
							+ "/files/" + apkName),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
	}

	public static void intentApk(final Context context,
			final String packageName) {
		PackageManager packageManager = context.getPackageManager();
		// getLaunchIntentForPackage returns null when the package has no launcher activity, and
		// startActivity then throws. Callers need an installed, launchable package.
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}

	public static void intentApk(Context ctx, String packageName, String className,
			Bundle extras) {
		// Addresses the community app by a custom action and URI. setPackage limits resolution to
		// that one package.
		Intent intent = new Intent("cn.egame.terminal.snsplatform.Main",
				Uri.parse("egamesns://mainActivity"));
		intent.setPackage(EgameSnsFinalUtils.SNS_PLATFORM_APK_PACKAGE_NAME);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Added after the extras, so this server URL replaces any server_url the caller passed.
		intent.putExtra("server_url", UrlConfig.IP);
		ctx.startActivity(intent);
	}

	/**
	 * 跳转
	 * 
	 * @param context
	 *            上下文
	 * @param className
	 *            类名
	 * @param b
	 *            传递参数
	 * */
	public static void intentSnsApp(final Context context,
			final String className, final Bundle b) {
		// If the package is installed, it is launched straight away. If it is missing, the user is
		// asked, and on confirm the bundled package is copied and the installer opened.
		if (EgameSnsUtils.isInstallApk(context,
				EgameSnsFinalUtils.SNS_PLATFORM_APK_PACKAGE_NAME)) {
			EgameSnsUtils.intentApk(context,
					EgameSnsFinalUtils.SNS_PLATFORM_APK_PACKAGE_NAME,
					className, b);
		} else {
			EgameSnsViewUtils
					.showDialog(
							context,
							"提示信息",
							"使用该功能需要安装蚂蚁屋社区组件。游戏排行、动态、更多玩家、更多游戏尽在蚂蚁屋游戏社区，（无需流量）是否立刻安装",
							"确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The copy runs off the UI thread. The dialog and installer
									// steps are posted to mHandler because they touch UI.
									new Thread(new Runnable() {

										@Override
										public void run() {
											EgameSnsUtils
													.mHandler
													.sendMessage(EgameSnsUtils.mHandler
															.obtainMessage(0,
																	context));
											// 拷贝apk
											String dex = context.getCacheDir()
													.getAbsolutePath()
													+ "/temp.apk";
											boolean copied = EgameSnsUtils.retrieveApkFromAssets(
													context,
													EgameSnsUtils.APK_NAME, dex);
											// arg1 0: the copy failed, so the installer is not started
											EgameSnsUtils
													.mHandler
													.sendMessage(EgameSnsUtils.mHandler
															.obtainMessage(1, copied ? 1 : 0, 0,
																	context));

										}
									}).start();

									// Logged on the UI thread as soon as the worker starts,
									// whatever the copy result.
									OperatorLog
											.recordActionLog(
													context,
													OperatorLog.ACTION_CODE.INSTALL_SDK);
								}
							}, "取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
		}
	}

	/**
	 * 看看当前应用是否处于前台运行状态
	 * 
	 * @return
	 */
	public static boolean isAppOnTop(Context ctx) {
		if (ctx == null) {
			return false;
		}

		boolean isOnTop = false;
		// 获取Activity管理对象
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 查看最后一个运行的Acitivy
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		// getRunningTasks(1) returns at most the most recent task. An empty list counts as
		// background; otherwise that task's top activity package is compared with this app's
		// package.
		if (runningTaskInfos.size() > 0) {
			if (ctx.getPackageName().equals(
					runningTaskInfos.get(0).topActivity.getPackageName())) {
				isOnTop = true;
				Log.d("SDK", "The app is on the front.");
			} else {
				isOnTop = false;
				Log.d("SDK", "The app is on the background.");
			}
		} else {
			isOnTop = false;
			Log.d("SDK", "The app is on the background.");
		}
		return isOnTop;
	}

	public static boolean isFileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 判断某个应用程序是否安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isInstallApk(Context context, String packageName) {
		try {
			// Scans the whole installed list. A null packageName matches nothing, and any
			// exception counts as not installed.
			List<PackageInfo> packageInfos = context.getPackageManager()
					.getInstalledPackages(0);
			for (PackageInfo each : packageInfos) {
				if (each.packageName.equals(packageName)) {
					return true;
				}
			}
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return false;
	}

	/**
	 * 判断是否安装有可疑应用程序
	 * 
	 * @param context
	 *            上下文
	 * @return true 安装 false 没安装
	 */
	public static boolean isInstallDubiousApp(Context context) {
		boolean isInstall = false;
		// Stops at the first installed name. An empty list gives false.
		for (String packageName : PACKAGE_NAMES) {
			if (isInstallApk(context, packageName)) {
				isInstall = true;
				break;
			}
		}
		return isInstall;
	}

	public static void moveapkToSdDir(final Context context) {
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			System.out.println("可用内存:"
					+ StorageUtil.getAvailableExternalMemorySize() + "文件大小:"
					+ getFileSize(context));
			// The free-space figure, divided by 1024 twice, must be strictly greater than
			// getFileSize, so equal values skip the copy.
			if ( StorageUtil.getAvailableExternalMemorySize() / 1024 / 1024 > getFileSize(context)) {
				// An existing file is reused only if its SHA-256 matches the asset. A stale or
				// corrupt copy is rewritten.
				boolean exists = isFileExists(PATH + APK_NAME)
						&& matchesAsset(context, PATH + APK_NAME);
				if (!exists) {
					try {
						inputStream = context.getAssets().open(
								EgameSnsUtils.APK_NAME);
						File dirPath = new File(PATH);
						if (!dirPath.exists()) {
							dirPath.mkdirs();
						}
						File apkPath = new File(PATH + APK_NAME);
						if (!apkPath.exists()) {
							apkPath.createNewFile();
						}
						byte[] buffer = new byte[5 * 1024];
						// FileOutputStream truncates existing content, so a mismatched old copy is
						// fully replaced.
						fileOutputStream = new FileOutputStream(PATH + APK_NAME);
						int count = 0;
						while ((count = inputStream.read(buffer)) > -1) {
							fileOutputStream.write(buffer, 0, count);
						}
						System.out.println("复制成功");
						// Sent only after the copy loop completes. A failure posts nothing, so no
						// installer opens.
						EgameSnsUtils.mHandler.sendMessage(EgameSnsUtils.mHandler
								.obtainMessage(2, context));
					} catch (Exception e) {
						System.out.println("复制失败");
						Trace.w("SNS_SDK", e.getLocalizedMessage());
					} finally {
						try {
							if (inputStream != null) {
								inputStream.close();
							}
							if (fileOutputStream != null) {
								fileOutputStream.close();
							}
						} catch (IOException e) {
							Trace.w("SNS_SDK", e.getLocalizedMessage());
						}
					}
				} else {
					System.out.println("文件已经存在");
					// A matching existing copy goes straight to the installer.
					EgameSnsUtils.mHandler.sendMessage(EgameSnsUtils.mHandler
							.obtainMessage(2, context));
				}

			} else {
				System.out.println("内存不足");
			}
		} else {
			System.out.println("无SD卡可用");
		}
	}

	/**
	 * Any failure opening or reading either stream counts as a mismatch, which makes
	 * moveapkToSdDir copy again.
	 */
	private static boolean matchesAsset(Context context, String path) {
		InputStream asset = null;
		InputStream file = null;
		try {
			asset = context.getAssets().open(APK_NAME);
			file = new FileInputStream(path);
			return MessageDigest.isEqual(digestOf(asset), digestOf(file));
		} catch (Exception e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
			return false;
		} finally {
			try {
				if (asset != null) {
					asset.close();
				}
				if (file != null) {
					file.close();
				}
			} catch (IOException e) {
				Trace.w("SNS_SDK", e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Reads the stream to its end but leaves closing to the caller; matchesAsset closes both
	 * streams in its finally block.
	 */
	private static byte[] digestOf(InputStream in) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		byte[] buffer = new byte[5 * 1024];
		int count;
		while ((count = in.read(buffer)) != -1) {
			md.update(buffer, 0, count);
		}
		return md.digest();
	}

	/**
	 * 从apk的asset资产中取出sns包
	 * 
	 * @param context
	 *            上下文
	 * @param assetName
	 *            要取出的文件
	 * @param fileName
	 *            临时存放的文件
	 * @return true 成功 false 失败
	 */
	static boolean retrieveApkFromAssets(final Context context,
			final String assetName, final String fileName) {
		// Returns true only after the whole asset is written and both streams are closed. An
		// IOException is logged and gives false, while other exception types propagate to the
		// caller. An existing file is overwritten, because FileOutputStream truncates it.
		boolean bRet = false;
		try {
			final InputStream is = context.getAssets().open(assetName);
			final File file = new File(fileName);
			file.createNewFile();
			final FileOutputStream fos = new FileOutputStream(file);
			final byte[] temp = new byte[1024];
			int i = 0;

			while ((i = is.read(temp)) > 0) {
				fos.write(temp, 0, i);
			}
			fos.close();
			is.close();
			bRet = true;
		} catch (final IOException e) {
			Trace.w("SNS_SDK", e.getLocalizedMessage());
		}
		return bRet;
	}

	/**
	 * 正常启动社区
	 * 
	 * @param context
	 */
	public static void startSnsAppNormal(final Context context) {
		// gid and token are read from static EgameSns fields at call time. The token is left out
		// when empty, and index is fixed at 2.
		Bundle b = new Bundle();
		b.putInt("gid", EgameSns.gameId);
		b.putInt("index", 2);
		if (!TextUtils.isEmpty(EgameSns.accessToken)) {
			b.putString("token", EgameSns.accessToken);
		}
		intentSnsApp(context, EgameSnsFinalUtils.SNS_PLATFORM_CLASS_NAME, b);
	}
}
