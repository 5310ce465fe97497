package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnOrderStatusListener {

    String STATUS_PENDING_PAYMENT = "1"; // 待付款

    String STATUS_PENDING_DELIVERY = "2"; // 待发货

    String STATUS_PENDING_RECEIPT = "3"; // 待收货

    void onStart();

    /**
     * Here the state comes after the bean, the reverse of OnOrderListener.onSuccess.
     */
    void onSuccess(BaseBean baseBean, String state);

    void onFailure(Request request, Exception e);

    void onFinish();
}
