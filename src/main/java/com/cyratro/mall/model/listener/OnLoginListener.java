/*
 * Login callbacks: start, a Login bean on success, failure with the request and exception, finish,
 * and refresh.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Login;

import okhttp3.Request;

public interface OnLoginListener {

    void onStart();

    void onSuccess(Login login);

    void onFailure(Request request, Exception e);

    void onFinish();

    void onRefresh();
}
