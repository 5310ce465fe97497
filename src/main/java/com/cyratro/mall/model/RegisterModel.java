/*
 * Registration calls keyed by phone: sending a code, checking that code and registering with a
 * password, all through OnRegisterListener.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnRegisterListener;

public interface RegisterModel {

    void sendRegisterCode(String phone,OnRegisterListener listener);

    void register(String phone,String password,OnRegisterListener listener);

    void verifyRegisterCode(String phone,String code,OnRegisterListener listener);

}
