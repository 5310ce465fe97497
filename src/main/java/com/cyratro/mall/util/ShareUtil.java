package com.cyratro.mall.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyratro.mall.bean.SharedInfo;

public class ShareUtil {
	/**
	 * Initialises ShareSDK on every call, then opens the one-key share screen. Null or empty
	 * fields are skipped, so they are never passed on. sharedInfo must not be null.
	 */
	public static void share(Context context, SharedInfo sharedInfo) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		if (!TextUtils.isEmpty(sharedInfo.getTitle())) {
			oks.setTitle(sharedInfo.getTitle());
		}
		if (!TextUtils.isEmpty(sharedInfo.getTitleUrl())) {
			oks.setTitleUrl(sharedInfo.getTitleUrl());
		}
		if (!TextUtils.isEmpty(sharedInfo.getText())) {
			oks.setText(sharedInfo.getText());
		}
		if (!TextUtils.isEmpty(sharedInfo.getImageUrl())) {
			oks.setImageUrl(sharedInfo.getImageUrl());
		}
		if (!TextUtils.isEmpty(sharedInfo.getUrl())) {
			oks.setUrl(sharedInfo.getUrl());
		}

		if (!TextUtils.isEmpty(sharedInfo.getComment())) {
			oks.setComment(sharedInfo.getComment());
		}
		if (!TextUtils.isEmpty(sharedInfo.getSite())) {
			oks.setSite(sharedInfo.getSite());
		}
		if (!TextUtils.isEmpty(sharedInfo.getSiteUrl())) {
			oks.setSiteUrl(sharedInfo.getSiteUrl());
		}
		// 启动分享GUI
		oks.show(context);
	}
}
