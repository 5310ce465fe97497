/*
 * Stand-in for the JPush client (cn.jpush.android.api), which no registry serves: the push service
 * is a device and server that can't be had here. It keeps the calls the app makes, and the action
 * and extra names its receiver reads; a push reaches the app as a broadcast with these names.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.stub.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.stub.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.stub.NOTIFICATION_OPENED";

    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.stub.NOTIFICATION_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.stub.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.stub.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.stub.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.stub.CONNECTION_CHANGE";

    /**
     * Does nothing in this stub, unlike the JPush client, whose init starts its push service, so
     * nothing here registers the device or receives pushes.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
