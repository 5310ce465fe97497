/*
 * Callbacks delivering an OrderNum bean: start, success, failure with the request and exception,
 * and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.OrderNum;

import okhttp3.Request;

public interface OnOrderNumListener {

    void onStart();

    void onSuccess(OrderNum orderNum);

    void onFailure(Request request, Exception e);

    void onFinish();
}
