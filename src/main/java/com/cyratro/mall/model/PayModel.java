package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnAlipayListener;

public interface PayModel {

    /**
     * The price is passed as a string beside the order id.
     */
    void payWithAlipay(String orderId,String orderPrice, OnAlipayListener listener);

}
