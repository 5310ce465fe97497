/*
 * Gson model of a login reply: the session token and the User read from the user key.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A login answer: the session token and the member.
 */
public class Login extends BaseBean {
    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
