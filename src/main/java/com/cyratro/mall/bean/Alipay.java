/*
 * Gson model of a payment reply that reads only the signed order string under alipay_info.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The signed order string that the Alipay client pays.
 */
public class Alipay extends BaseBean {
    @SerializedName("alipay_info")
    private String alipayInfo;

    public String getAlipayInfo() {
        return alipayInfo;
    }
}
