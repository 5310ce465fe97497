/*
 * Logs in with user name and password, reporting through OnLoginListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnLoginListener;

public interface LoginModel {

    void login(String userName,String password,OnLoginListener listener);

}
