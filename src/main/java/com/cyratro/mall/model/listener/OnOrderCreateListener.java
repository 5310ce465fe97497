/*
 * Callbacks for order creation, where success hands over the nested OrderBean.CusOrderInfo rather
 * than a whole OrderBean.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.OrderBean;

import okhttp3.Request;

public interface OnOrderCreateListener {

    void onStart();

    void onSuccess(OrderBean.CusOrderInfo cusOrderInfo);

    void onFailure(Request request, Exception e);

    void onFinish();
}
