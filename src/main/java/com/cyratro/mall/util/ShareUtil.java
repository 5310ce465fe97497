package com.cyratro.mall.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cyratro.mall.bean.SharedInfo;

public class ShareUtil {
	/**
	 * Initialises ShareSDK on every call, then opens the one-key share screen. Null or empty
	 * fields are skipped, so they are never passed on. sinfo must not be null.
	 */
	public static void share(Context context, SharedInfo sinfo) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		if (!TextUtils.isEmpty(sinfo.getTitle())) {
			oks.setTitle(sinfo.getTitle());
		}
		if (!TextUtils.isEmpty(sinfo.getTitleUrl())) {
			oks.setTitleUrl(sinfo.getTitleUrl());
		}
		if (!TextUtils.isEmpty(sinfo.getText())) {
			oks.setText(sinfo.getText());
		}
		if (!TextUtils.isEmpty(sinfo.getImageUrl())) {
			oks.setImageUrl(sinfo.getImageUrl());
		}
		if (!TextUtils.isEmpty(sinfo.getUrl())) {
			oks.setUrl(sinfo.getUrl());
		}

		if (!TextUtils.isEmpty(sinfo.getComment())) {
			oks.setComment(sinfo.getComment());
		}
		if (!TextUtils.isEmpty(sinfo.getSite())) {
			oks.setSite(sinfo.getSite());
		}
		if (!TextUtils.isEmpty(sinfo.getSiteUrl())) {
			oks.setSiteUrl(sinfo.getSiteUrl());
		}
		// 启动分享GUI
		oks.show(context);
	}
}
