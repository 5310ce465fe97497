/*
 * Member profile mapped by Gson from snake_case keys, all kept as strings. There are no setters,
 * so fields get values only from parsing or from the id-only constructor.
 */
package com.cyratro.mall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in member.
 */
public class User {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("user_icon")
    private String image;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("sex")
    private String sex;
    @SerializedName("birthday")
    private String birthday;

    /**
     * Lets Gson build an instance with no arguments, leaving every field null until it is filled
     * from JSON.
     */
    public User() {
    }

    /**
     * A member known only by id, until the member centre answers.
     */
    public User(String userId) {
        // Every other field stays null, so every getter except getUserId returns null on such an
        // instance.
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImage() {
        return image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
