/*
 * Stand-in for ShareSDK's WeChat entry screen (cn.sharesdk.wechat.utils), which no registry
 * serves. WeChat itself can't be had here: it reaches the app as an intent whose extras carry the
 * request (REQUEST_GET or REQUEST_SHOW) and the message; the screen hands the message to the
 * matching hook and closes.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_REQUEST = "cn.sharesdk.wechat.stub.REQUEST";
    public static final String EXTRA_EXT_INFO = "cn.sharesdk.wechat.stub.EXT_INFO";
    public static final String REQUEST_GET = "get";
    public static final String REQUEST_SHOW = "show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        WXMediaMessage message = new WXMediaMessage(extInfo == null ? null : new WXAppExtendObject(extInfo));
        if (REQUEST_GET.equals(intent.getStringExtra(EXTRA_REQUEST))) {
            onGetMessageFromWXReq(message);
        } else if (REQUEST_SHOW.equals(intent.getStringExtra(EXTRA_REQUEST))) {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    /**
     * WeChat asks the app for a message to send.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /**
     * WeChat shows a message the app sent before.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
