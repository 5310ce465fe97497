/*
 * Callbacks delivering an Alipay bean: start, success, failure with the request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Alipay;

import okhttp3.Request;

public interface OnAlipayListener {

    void onStart();

    void onSuccess(Alipay alipay);

    void onFailure(Request request, Exception e);

    void onFinish();
}
