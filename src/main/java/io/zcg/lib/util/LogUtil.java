/*
 * Writes to Android's log at five priorities, dropping every message until setEnabled(true) is
 * called. Each single-argument method takes the tag from the caller's source file name, found by
 * reading the current stack trace. Each two-argument method uses the given tag as is, but when the
 * tag is null or empty it falls back to the file name and also prefixes the message with thread
 * and call-site details from buildTraceInfo.
 */
package io.zcg.lib.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * Shared by all logging methods; starts false, so nothing is logged until setEnabled(true).
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    /**
     * The stack index assumes the caller invokes this method directly; a wrapper method in between
     * would shift it and tag the log with the wrapper's file.
     */
    public static void verbose(String message) {
        if (!enabled) return;
        // Index 3 is the caller of the logging method
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String tag = getFileNameWithoutExtension(element);
        Log.v(tag, message);
    }

    /**
     * A non-empty tag leaves the message unchanged; only the fallback path adds trace details.
     */
    public static void verbose(String tag, String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) {
            tag = getFileNameWithoutExtension(element);
            message = buildTraceInfo(element) + message;
        }
        Log.v(tag, message);
    }

    /**
     * Same as verbose at debug priority; the info, warn and error pairs below follow the same
     * pattern with their own Log calls.
     */
    public static void debug(String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String tag = getFileNameWithoutExtension(element);
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) {
            tag = getFileNameWithoutExtension(element);
            message = buildTraceInfo(element) + message;
        }
        Log.d(tag, message);
    }

    public static void info(String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String tag = getFileNameWithoutExtension(element);
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) {
            tag = getFileNameWithoutExtension(element);
            message = buildTraceInfo(element) + message;
        }
        Log.i(tag, message);
    }

    public static void warn(String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String tag = getFileNameWithoutExtension(element);
        Log.w(tag, message);
    }

    public static void warn(String tag, String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) {
            tag = getFileNameWithoutExtension(element);
            message = buildTraceInfo(element) + message;
        }
        Log.w(tag, message);
    }

    public static void error(String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String tag = getFileNameWithoutExtension(element);
        Log.e(tag, message);
    }

    public static void error(String tag, String message) {
        if (!enabled) return;
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (TextUtils.isEmpty(tag)) {
            tag = getFileNameWithoutExtension(element);
            message = buildTraceInfo(element) + message;
        }
        Log.e(tag, message);
    }

    /**
     * Keeps the text before the first dot, e.g. MainActivity.java gives MainActivity.
     */
    public static String getFileNameWithoutExtension(StackTraceElement element) {
        String fileName = element.getFileName();
        String[] props = fileName.split("\\.");
        return props[0];
    }

    /**
     * The thread fields come from the current thread, which is the caller's because logging runs
     * synchronously. Example output: "[
     * threadID=1,threadName=main,fileName=MainActivity.java,className=com.x.MainActivity,methodName=onCreate,lineNumber=42
     * ] ".
     */
    public static String buildTraceInfo(StackTraceElement element) {
        StringBuilder sb = new StringBuilder();

        String threadName = Thread.currentThread().getName();
        long threadID = Thread.currentThread().getId();
        String fileName = element.getFileName();
        String className = element.getClassName();
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();

        sb.append("[ ");
        sb.append("threadID=" + threadID).append(",");
        sb.append("threadName=" + threadName).append(",");
        sb.append("fileName=" + fileName).append(",");
        sb.append("className=" + className).append(",");
        sb.append("methodName=" + methodName).append(",");
        sb.append("lineNumber=" + lineNumber).append(" ] ");

        return sb.toString();
    }

}
