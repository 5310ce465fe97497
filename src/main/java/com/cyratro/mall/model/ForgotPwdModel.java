package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnForgotPwdListener;

public interface ForgotPwdModel {

    void sendResetCode(String phone,OnForgotPwdListener listener);

    void verifyResetCode(String phone,String code,OnForgotPwdListener listener);

    /**
     * The reset is keyed by the phone, as the code steps are.
     */
    void resetPassword(String phone,String password,OnForgotPwdListener listener);

}
