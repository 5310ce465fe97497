package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.OrderBean;

import okhttp3.Request;

public interface OnOrderSubmitListener {

    /**
     * Numbered names keep these separate when a class implements other listeners.
     */
    void onStart5();

    void onSuccess(OrderBean.SubmitOrderResult submitOrderResult);

    void onFailure5(Request request, Exception e);

    void onFinish5();
}
