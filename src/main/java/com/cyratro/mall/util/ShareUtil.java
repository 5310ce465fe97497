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

		if (!TextUtils.isEmpty(sinfo.getInfo1())) {
			oks.setTitle(sinfo.getInfo1());
		}
		if (!TextUtils.isEmpty(sinfo.getInfo2())) {
			oks.setTitleUrl(sinfo.getInfo2());
		}
		if (!TextUtils.isEmpty(sinfo.getInfo3())) {
			oks.setText(sinfo.getInfo3());
		}
		if (!TextUtils.isEmpty(sinfo.getInfo4())) {
			oks.setImageUrl(sinfo.getInfo4());
		}
		if (!TextUtils.isEmpty(sinfo.getInfo5())) {
			oks.setUrl(sinfo.getInfo5());
		}

		if (!TextUtils.isEmpty(sinfo.getInfo6())) {
			oks.setComment(sinfo.getInfo6());
		}
		if (!TextUtils.isEmpty(sinfo.getInfo7())) {
			oks.setSite(sinfo.getInfo7());
		}
		if (!TextUtils.isEmpty(sinfo.getInfo8())) {
			oks.setSiteUrl(sinfo.getInfo8());
		}
		// 启动分享GUI
		oks.show(context);
	}
}
