package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnForgotPwdListener;

public interface ForgotPwdModel {

    void sendResetCode(String phone,OnForgotPwdListener listener);

    void verifyResetCode(String phone,String code,OnForgotPwdListener listener);

    /**
     * The reset is keyed by userId, while the code steps use the phone.
     */
    void resetPassword(String userId,String pwd,OnForgotPwdListener listener);

}
