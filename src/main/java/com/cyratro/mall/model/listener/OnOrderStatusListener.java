package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnOrderStatusListener {

    String STATUS_PENDING_PAYMENT = "1"; // 待付款

    String STATUS_PENDING_DELIVERY = "2"; // 待发货

    String STATUS_PENDING_RECEIPT = "3"; // 待收货

    void onStart();

    /**
     * Hands back the action that updateOrderStatus was given, after the bean.
     */
    void onSuccess(BaseBean baseBean, String action);

    void onFailure(Request request, Exception e);

    void onFinish();
}
