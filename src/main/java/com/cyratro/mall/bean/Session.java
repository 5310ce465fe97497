/*
 * Keeps login state and loose key-value data for the app. The user id and token are stored through
 * SpUtil under userIdKey and userTokenKey, while saveInfo and loadInfo write and read a separate
 * properties file, info.properties, in the app's files directory. A user counts as logged in
 * whenever a non-empty user id is stored, and clearSession writes empty strings for both values
 * instead of removing them.
 */
package com.cyratro.mall.bean;

import android.content.Context;
import android.text.TextUtils;

import io.zcg.lib.util.SpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class Session {

    public static final String userIdKey = "userId";
    public static final String userTokenKey = "userToken";

    // 保存、加载全局变量数据
    public static boolean saveInfo(Context context, Map<String, String> map) {
        // Each call replaces the whole file with the map's entries, so keys not in the map are
        // lost. Any failure, including a null key or value rejected by setProperty, is rethrown as
        // a RuntimeException with no cause, so the method returns true whenever it returns at all.
        boolean result = false;
        FileOutputStream fos = null;
        try {
            File file = new File(context.getFilesDir(), "info.properties");
            fos = new FileOutputStream(file);
            Properties properties = new Properties();
            Iterator<Map.Entry<String, String>> it = map.entrySet()
                    .iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                properties.setProperty(entry.getKey(), entry.getValue());
            }
            properties.store(fos, "info.properties");
            result = true;
        } catch (Exception e) {
            throw new RuntimeException();
        } finally {
            // Runs after both success and failure so the stream is closed; an error while closing
            // is only printed.
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Properties loadInfo(Context context) {
        // Returns null rather than an empty Properties when the file is missing or unreadable, so
        // callers must check for null before reading keys.
        Properties properties = null;
        try {
            File file = new File(context.getFilesDir(), "info.properties");
            FileInputStream fis = new FileInputStream(file);
            properties = new Properties();
            properties.load(fis);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
            properties = null;
        }
        return properties;
    }

    public static void saveSession(Context context, String userId, String userToken) {
        // Null or empty arguments are skipped, so a call with only a new token keeps the stored
        // user id.
        if (!TextUtils.isEmpty(userId)) {
            SpUtil.getInstance(context).putString(userIdKey, userId);
        }
        if (!TextUtils.isEmpty(userToken)) {
            SpUtil.getInstance(context).putString(userTokenKey, userToken);
        }
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(SpUtil.getInstance(context).getString(userIdKey));
    }

    public static void clearSession(Context context) {
        // After these empty writes isLoggedIn returns false.
        SpUtil.getInstance(context).putString(userIdKey, "");
        SpUtil.getInstance(context).putString(userTokenKey, "");
    }

    public static String getUserId(Context context) {
        return SpUtil.getInstance(context).getString(userIdKey);
    }

    public static String getUserToken(Context context) {
        return SpUtil.getInstance(context).getString(userTokenKey);
    }
}
