/*
 * Handles JPush broadcasts by action: custom messages are only logged, received notifications have
 * their title, alert and extra logged and the extra parsed into a JpushBean, and an opened
 * notification brings MainActivity forward. bundleToString turns a push bundle into readable text,
 * unpacking the extra JSON key by key.
 */
package com.cyratro.mall.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cyratro.mall.activity.MainActivity;
import com.cyratro.mall.bean.JpushBean;

import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

    private static final String TAG = "JpushReceiver";
    private Bundle bundle;

    @Override
    public void onReceive(Context context, Intent intent) {
        bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.error(TAG,"自定义消息走这里");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.error(TAG,"指定设备简单通知走这里 bundle = "+bundle.toString());
            String title = bundle
                    .getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            LogUtil.error(TAG,title);
            LogUtil.error(TAG,content);
            //解析JPush的extra字符串，转换成JpushBean
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Gson returns null for a null or empty extra, so jpushBean can be null.
            JpushBean jpushBean = JsonUtil.getGson().fromJson(extra, JpushBean.class);
            LogUtil.error(TAG,extra);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            //跳到主界面
            Intent mainIntent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity; FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing
                // MainActivity in its task.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);//关键的一句，将新的activity置为栈顶
                context.startActivity(mainIntent);

        }

    }

    /**
     * Each key becomes a line "key:K, value:V", read with the getter for its known type:
     * notification id as int, connection change as boolean, others as string.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra is logged and adds no line.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    // Each top-level field of the extra gets its own line under the extra key, so
                    // {"a":"1","b":"2"} yields two lines, [a - 1] and [b - 2].
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Extra that is not a JSON object is logged and adds no lines.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
