/*
 * Receives messages that WeChat sends through ShareSDK's handler activity. A request to get a
 * message starts this app's launch intent, and a request to show an app-extend object displays its
 * extInfo in a short toast.
 */
package com.cyratro.mall.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		if(msg != null) {
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			startActivity(launchIntent);
		}
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
