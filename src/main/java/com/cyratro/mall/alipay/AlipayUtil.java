/*
 * Carries the order string handed to the Alipay client, unchanged from construction.
 */
package com.cyratro.mall.alipay;

/**
 * 支付宝订单信息：服务端已签名的订单串，原样交给支付宝客户端
 */
public class AlipayUtil {

    private String orderInfo;

    public AlipayUtil(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
