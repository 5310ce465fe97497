/*
 * Keeps app settings in SpUtil and manages the app cache directory. The image-loading flag is read
 * and written through SpUtil. countCacheSize and clearCache each walk the cache tree on a new
 * background thread, then post the listener call to the main looper, so the callback can update
 * UI. formatSize turns a byte count from countCacheSize into display text.
 */
package io.zcg.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.text.DecimalFormat;

import io.zcg.lib.base.BaseApplication;

public class SettingUtil {

    public static final String KEY_CURRENT_THEME = "CurrentTheme";
    public static final String KEY_ONLY_WIFI_LOAD_IMG = "OnlyWifiLoadImg";

    public static final String DEFAULT_THEME = "DEFAULT";

    public interface CountDirSizeListener {
        void onResult(long size);
    }

    public interface ClearCacheListener {
        void onCleared();
    }

    /**
     * SpUtil.getBoolean defaults to true, so this returns true until the setting is first saved.
     */
    public static boolean isOnlyWifiLoadImg(Context context) {
        return SpUtil.getInstance(context).getBoolean(KEY_ONLY_WIFI_LOAD_IMG);
    }

    public static void setOnlyWifiLoadImg(Context context, boolean onlyWifiLoadImg) {
        SpUtil.getInstance(context).putBoolean(KEY_ONLY_WIFI_LOAD_IMG, onlyWifiLoadImg);
    }

    /**
     * The listener must be non-null; it is called later on the main thread, not before this method
     * returns.
     */
    public static void countCacheSize(final CountDirSizeListener listener) {
        new Thread() {
            @Override
            public void run() {
                final long cacheSize = calculateDirSize(BaseApplication.getContext().getCacheDir());

                // Deliver the result on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(cacheSize);
                    }
                });
            }
        }.start();
    }

    /**
     * Only files are removed, so empty subdirectories remain afterwards; the listener is called on
     * the main thread once the walk ends.
     */
    public static void clearCache(final ClearCacheListener listener) {
        new Thread() {
            @Override
            public void run() {
                deleteFile(BaseApplication.getContext().getCacheDir());

                // Notify on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCleared();
                    }
                });
            }
        }.start();
    }

    /**
     * Adds each file's length and recurses into subdirectories, also counting each directory's own
     * reported length; a null or non-directory argument gives 0.
     */
    static long calculateDirSize(File dir) {
        long size = 0;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += file.length();
                    size += calculateDirSize(file);
                }
            }
        }
        return size;
    }

    /**
     * Uses 1024-based units with two decimals. Example: 1536 gives 1.50KB and 500 gives 500.00B.
     * The pattern #.00 prints 0 as .00, which the dot check below rewrites to 0B; no other size
     * starts with a dot.
     */
    public static String formatSize(long size) {
        String formatSize;
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            formatSize = df.format(size) + "B";
        } else if (size < 1048576) {
            formatSize = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            formatSize = df.format((double) size / 1048576) + "MB";
        } else {
            formatSize = df.format((double) size / 1073741824) + "G";
        }
        if (formatSize.startsWith(".")) {
            formatSize = "0B";
        }
        return formatSize;
    }

    /**
     * Walks the whole tree under dir through deleteRecursive.
     */
    static void deleteFile(final File dir) {
        deleteRecursive(dir);
    }

    // Deletes files only; directories are kept
    private static void deleteRecursive(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    deleteRecursive(file);
                }
            } else {
                dir.delete();
            }
        }
    }

    /**
     * timeDiff is compared directly with lastModified, so it is an absolute cutoff in epoch
     * milliseconds, not a duration. Subdirectories are emptied first; a directory is then deleted
     * only if it is older and File.delete succeeds, which needs it to be empty. The result counts
     * every successful delete, directories included.
     */
    private static int deleteFilesOlderThan(File dir, long timeDiff) {
        int deletedFilesCount = 0;
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                if (child.isDirectory()) {
                    deletedFilesCount += deleteFilesOlderThan(child, timeDiff);
                }
                if (child.lastModified() < timeDiff) {
                    if (child.delete()) {
                        deletedFilesCount++;
                    }
                }
            }
        }
        return deletedFilesCount;
    }

}
