package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The status part of a Mobile envelope.
 */
public class Status {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
