/*
 * Callbacks that UserInfoModelImpl forwards for the member center load, with a UserInfo bean on
 * success.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.UserInfo;

import okhttp3.Request;

public interface OnUserInfoListener {

    void onStart();

    void onSuccess(UserInfo userInfo);

    void onFailure(Request request, Exception e);

    void onFinish();
}
