/*
 * Sends a name, a code and front and back image files; results use OnEditUserInfoListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnEditUserInfoListener;

import java.io.File;

public interface IdentifyModel {

    void submitIdentity(String identifyName,String identifyCode,File identifyFront,File identifyBack,OnEditUserInfoListener listener);

}
