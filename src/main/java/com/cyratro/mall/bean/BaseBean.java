/*
 * Common envelope for server replies that the other response beans extend: a status code, a
 * message and paging fields, all kept as strings and filled through the SerializedName keys. It
 * implements Serializable, so every subclass inherits Java serialization support and this
 * serialVersionUID.
 */
package com.cyratro.mall.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1529881684513006502L;

    @SerializedName("retCode")
    private String retCode;      //状态码

    @SerializedName("retMessage")
    private String retMessage;     //说明

    @SerializedName("nowPage")
    private String nowPage;     //当前页

    /**
     * The JSON key nextPageNum fills nextPage, while the JSON key nextPage fills hasNext below, so
     * field names and keys do not line up one to one.
     */
    @SerializedName("nextPageNum")
    private String nextPage;     //下一页

    //1表示有下一页,0表示没有下一页
    @SerializedName("nextPage")
    private String hasNext;     //是否还有下一页（字符串1为是 0 为否）

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * True only for the exact string "1"; "0", null or any other text gives false.
     */
    public boolean getHasNext() {
        return TextUtils.equals(hasNext, "1");
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }
}
