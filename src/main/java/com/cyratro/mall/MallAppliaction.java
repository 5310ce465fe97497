/*
 * Application subclass that starts ShareSDK and JPush when the process starts. It keeps the
 * signed-in user and auth token in static fields, so every caller reaching them through
 * getInstance sees the same values.
 */
package com.cyratro.mall;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.request.target.ViewTarget;

import com.cyratro.mall.bean.User;

import io.zcg.lib.base.BaseAppInfo;
import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.util.LogUtil;

public class MallAppliaction extends BaseApplication {
    private static final String TAG = "MallAppliaction";
    private static MallAppliaction instance;
    /**
     * Static, so the user set through any instance is the one every later getUser call returns.
     */
    private static User user;
    private static String token;

    static {
        // Glide keeps its requests under this id, so views keep their plain tag for the app's data.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setEnabled(false);
        // getInstance returns null until this line has run.
        instance = this;
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        LogUtil.error("@@@@", BaseAppInfo.getInstance().getAppInfo());
    }

    public static MallAppliaction getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        MallAppliaction.user = user;
    }

    public void setToken(String token) {
        MallAppliaction.token = token;
    }
    public String getToken() {
        // Null and empty tokens both come back as an empty string, so callers never receive null.
        return TextUtils.isEmpty(token) ? "" : token;
    }
}
