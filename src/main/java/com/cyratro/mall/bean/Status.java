/*
 * Gson-mapped status that reads only the code string from its JSON object.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The status part of a Mobile envelope.
 */
public class Status {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
