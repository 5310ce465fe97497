/*
 * Callbacks delivering a LogisticBean: start, success, failure with the request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.LogisticBean;

import okhttp3.Request;

public interface OnLogisticListener {

    void onStart();

    void onSuccess(LogisticBean logisticBean);

    void onFailure(Request request, Exception e);

    void onFinish();
}
