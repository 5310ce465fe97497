/*
 * Changes one profile field picked by an int type, or uploads an avatar file.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnEditUserInfoListener;

import java.io.File;

public interface EditUserInfoModel {

    void updateUserInfo(int type,String value,OnEditUserInfoListener listener);

    void uploadAvatar(File avatarFile,OnEditUserInfoListener listener);

}
