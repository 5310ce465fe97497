/*
 * Gson-mapped wrapper whose "user" object becomes a User; getUser returns null when that key is
 * absent.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The member centre: the member as the server holds it now.
 */
public class UserInfo extends BaseBean {
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
