/*
 * Stand-in for ShareSDK's framework (cn.sharesdk.framework), which no registry serves: the share
 * service can't be had here. It only records that the app initialised it.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static String appKey;

    public static void initSDK(Context context, String key) {
        appKey = key;
    }

    public static void initSDK(Context context) {
    }
}
