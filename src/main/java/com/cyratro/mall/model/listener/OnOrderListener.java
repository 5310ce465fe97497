/*
 * Order list callbacks, each carrying the status string, such as STATUS_ALL "0" or
 * STATUS_PENDING_PAYMENT "1", so one listener can tell which list's load reported.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.OrderBean;

import okhttp3.Request;

public interface OnOrderListener {

    String STATUS_ALL = "0"; // 全部

    String STATUS_PENDING_PAYMENT = "1"; // 待付款

    String STATUS_PENDING_DELIVERY = "2"; // 待发货

    String STATUS_PENDING_RECEIPT = "3"; // 待收货

    void onStart(String state);

    void onSuccess(String state, OrderBean orderBean);

    void onFailure(String state, Request request, Exception e);

    void onFinish(String state);
}
