package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.OrderBean;

import okhttp3.Request;

public interface OnOrderSubmitListener {

    /**
     * Named for the submit, so they stay separate when a class implements other listeners.
     */
    void onSubmitStart();

    void onSuccess(OrderBean.SubmitOrderResult submitOrderResult);

    void onSubmitFailure(Request request, Exception e);

    void onSubmitFinish();
}
