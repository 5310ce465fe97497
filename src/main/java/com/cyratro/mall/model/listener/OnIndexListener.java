/*
 * Callbacks delivering IndexData: start, success, failure with the request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.IndexData;

import okhttp3.Request;

public interface OnIndexListener {

    void onStart();

    void onSuccess(IndexData indexData);

    void onFailure(Request request, Exception e);

    void onFinish();
}
