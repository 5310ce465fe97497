/*
 * Loads user info with no arguments, answering through OnUserInfoListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnUserInfoListener;

public interface UserInfoModel {

    void loadUserInfo(OnUserInfoListener listener);

}
