/*
 * Event that carries the login token string passed to its constructor.
 */
package com.cyratro.mall.event;

public class LoginEvent {

    private String loginToken;

    public LoginEvent(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

}
