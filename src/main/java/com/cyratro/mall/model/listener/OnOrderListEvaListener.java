/*
 * Callbacks delivering an EvaluateListBean: start, success, failure with the request and
 * exception, and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.EvaluateListBean;

import okhttp3.Request;

public interface OnOrderListEvaListener {

    void onStart();

    void onSuccess(EvaluateListBean orderListEvaluate);

    void onFailure(Request request, Exception e);

    void onFinish();
}
