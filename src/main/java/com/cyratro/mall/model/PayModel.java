package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnAlipayListener;

public interface PayModel {

    /**
     * The order number is passed beside the order id.
     */
    void payWithAlipay(String orderId,String orderNumber, OnAlipayListener listener);

}
