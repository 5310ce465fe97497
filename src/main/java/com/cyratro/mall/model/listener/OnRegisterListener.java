/*
 * Callbacks shared by the three registration steps, which RegisterModelImpl tags with VERIFY_CODE
 * 0, CHECK_CODE 1 or PASSWORD 2 to name the step.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnRegisterListener {

    int VERIFY_CODE = 0; // 发送验证码

    int CHECK_CODE = 1;  // 输入验证码

    int PASSWORD = 2;    // 输入密码

    void onStart(int state);

    void onSuccess(int state, BaseBean baseBean);

    void onFailure(int state, Request request, Exception e);

    void onFinish(int state);
}
