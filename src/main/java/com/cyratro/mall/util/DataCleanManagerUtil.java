/*
 * Clears this app's data folders and measures and formats folder sizes. Each clean method resolves
 * a directory and hands it to deleteContents, which removes only that directory's direct entries;
 * cleanAll runs them in a fixed order, then handles extra paths. deleteFiles instead walks a tree
 * depth first. getFolderSize sums file lengths recursively, and formatSize turns that byte count
 * into a text with a unit.
 */
package com.cyratro.mall.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import io.zcg.lib.util.LogUtil;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManagerUtil {

	/**
	 * * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache) * * @param context
	 */
	public static void clearCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	/**
	 * * 清除/data/data/com.xxx.xxx/databases下的内容 * * @param context
	 */
	public static void cleanDatabases(Context context) {
		deleteContents(new File("/data/data/" + context.getPackageName()
				+ "/databases"));
	}

	/**
	 * * 清除/data/data/com.xxx.xxx/shared_prefs下的内容 * * @param context
	 */
	public static void cleanSharedPrefs(Context context) {
		deleteContents(new File("/data/data/" + context.getPackageName()
				+ "/shared_prefs"));
	}

	/**
	 * * 按名字清除本应用数据库 * * @param context * @param dbName
	 */
	public static void cleanDatabase(Context context, String dbName) {
		context.deleteDatabase(dbName);
	}

	/**
	 * 路径 /data/data/<包名>/files
	 * **/
	public static void cleanFilesDir(Context context) {
		deleteContents(context.getFilesDir());
		LogUtil.error("@@@", context.getCacheDir().getAbsolutePath());
	}

	/**
	 * /mnt/sdcard/Android/data/<包名>/cache
	 * **/
	public static void cleanExternalCache(Context context) {
		// Only runs when external storage is mounted; a null cache directory is also ignored by
		// deleteContents.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteContents(context.getExternalCacheDir());
		}
	}

	/**
	 * 清除自定义路径下的文件，使用需小心，请不要误删。
	 * 而且只支持目录下的文件删除
	 * **/
	public static void cleanDirectory(String filePath) {
		deleteContents(new File(filePath));
	}

	/**
	 * 清除程序所有数据，慎用
	 **/
	public static void cleanAll(Context context, String... filepaths) {
		clearCache(context);
		cleanExternalCache(context);
		cleanDatabases(context);
		cleanSharedPrefs(context);
		cleanFilesDir(context);

		// filepaths is null when a caller passes null explicitly as the varargs array.
		if (filepaths != null) {
			for (String filepath : filepaths) {
				cleanDirectory(filepath);
			}
		}
	}

	/**
	 * Does nothing if dir is null, missing or not a directory. A subdirectory is removed only if
	 * it is already empty, since File.delete does not recurse, and each delete result is ignored.
	 */
	private static void deleteContents(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
	}

	/**
	 * Any exception is printed and the total reached so far is returned; e.g. a null dir gives 0.
	 */
	public static long getFolderSize(File dir) throws Exception {
		long size = 0;
		try {
			File[] fileList = dir.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	public static void deleteFiles(String path, boolean isRemoveHead) {
		if (!TextUtils.isEmpty(path)) {
			try {
				File dir = new File(path);
				if (dir.isDirectory()) {
					File[] filesDir = dir.listFiles();
					for (int i = 0; i < filesDir.length; i++) {
						// Children are always passed true so each is removed; only the top path's
						// own removal depends on isRemoveHead.
						deleteFiles(filesDir[i].getAbsolutePath(), true);
					}
				}
				if (isRemoveHead) {
					if (!dir.isDirectory()) {
						dir.delete();
					} else {
						// A directory is deleted only if it is empty after its children were
						// processed; if any child remained, it stays.
						if (dir.listFiles().length == 0) {
							dir.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 格式化单位 **/
	public static String formatSize(double size) {
		// Divides by 1024 per step and stops at the first unit below 1024; e.g. 1536 gives
		// kiloByte 1.5 and the text "1.50KB", while 500 gives "500.0Byte".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return size + "Byte";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Building from Double.toString keeps the short decimal form of the value before
			// rounding half up to two places.
			BigDecimal result = new BigDecimal(Double.toString(kiloByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result = new BigDecimal(Double.toString(megaByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result = new BigDecimal(Double.toString(gigaByte));
			return result.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result = new BigDecimal(teraBytes);
		return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	public static String getFolderSizeText(File file) throws Exception {
		return formatSize(getFolderSize(file));
	}
}
