/*
 * Loads the member center data for the user info page through ApiManager and parses a successful
 * JSON reply into a UserInfo bean. Each DataCallBack event is forwarded to the given
 * OnUserInfoListener, and the class holds no state.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.UserInfo;
import com.cyratro.mall.model.UserInfoModel;
import com.cyratro.mall.model.listener.OnUserInfoListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * 用户信息页面的Model层实现类
 */

public class UserInfoModelImpl implements UserInfoModel {

    @Override
    public void loadUserInfo(final OnUserInfoListener listener) {
        ApiManager.getMemberCenter(new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String json) throws Exception {
                LogUtil.debug("userInfoApi", "" + json);
                UserInfo userInfo = JsonUtil.getGson().fromJson(json, UserInfo.class);
                // Only a reply passing StatusHandle's check reaches onSuccess, and otherwise the
                // listener hears nothing about the result.
                if (StatusHandle.checkStatus(userInfo))
                    listener.onSuccess(userInfo);
            }

            @Override
            public void onError(Request request, Exception e) {
                // The network error toast comes before onFailure, so it shows whatever the
                // listener does next.
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(request, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
