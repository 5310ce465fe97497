/*
 * Copies the profile fields of a User into an event at construction, so the event stores the seven
 * string values itself and keeps no reference to the User. Each field has a plain getter and
 * setter, so any value can still be changed after construction.
 */
package com.cyratro.mall.event;

import com.cyratro.mall.bean.User;

public class UserEvent {

    private String userId;

    private String image;

    private String mobile;

    private String sex;

    private String birthday;

    private String nickName;

    private String userName;

    public UserEvent(User user) {

        // A null user is accepted and leaves all seven fields null, so anyone reading the event
        // must handle null values.
        if (user != null) {
            setUserId(user.getUserId());
            setImage(user.getImage());
            setMobile(user.getMobile());
            setSex(user.getSex());
            setBirthday(user.getBirthday());
            setNickName(user.getNickName());
            setUserName(user.getUserName());
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
