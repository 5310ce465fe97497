/*
 * Callbacks delivering a MessageHub bean: start, success, failure with the request and exception,
 * and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.MessageHub;

import okhttp3.Request;

public interface OnMessageHubListener {

    void onStart();

    void onSuccess(MessageHub messageHubBean);

    void onFailure(Request request, Exception e);

    void onFinish();
}
