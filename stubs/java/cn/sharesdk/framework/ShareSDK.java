/*
 * Stand-in for ShareSDK's framework (cn.sharesdk.framework), which no registry serves: the share
 * service can't be had here. Initialising it does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context, String key) {
    }

    public static void initSDK(Context context) {
    }
}
