/*
 * Runs a three-step password reset: sendResetCode asks for a code, verifyResetCode checks it, and
 * resetPassword sets the new password. All three report to one OnForgotPwdListener and tag every
 * callback with a step index of 0, 1 or 2, so a single listener can tell the steps apart. Nothing
 * here enforces their order or carries the phone or code from one step to the next, and each call
 * takes them again as arguments. On a network error, every step shows the network_error toast
 * before calling onFailure.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Register;
import com.cyratro.mall.bean.VerifyCode;
import com.cyratro.mall.model.ForgotPwdModel;
import com.cyratro.mall.model.listener.OnForgotPwdListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class ForgotPwdModelImpl implements ForgotPwdModel {

    @Override
    public void sendResetCode(String phone, final OnForgotPwdListener listener) {
        // The code type is an argument to the request. It is separate from the step index 0 passed
        // to the listener.
        ApiManager.sendVerifyCode(phone, ApiManager.TYPE_VERIFY_CODE_FORGOT, new DataCallBack() {
            @Override
            public void onStart() {
                // Step 0 marks the code request, and the same index goes to onSuccess, onFailure
                // and onFinish below.
                listener.onStart(0);
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("getVerifyCode", "" + result);
                // The reply is parsed as VerifyCode, and a rejected status leaves the listener
                // with only onStart(0) and onFinish(0).
                VerifyCode bean = JsonUtil.getGson().fromJson(result, VerifyCode.class);
                if (StatusHandle.checkStatus(bean)) {
                    listener.onSuccess(0, bean);
                }

            }

            @Override
            public void onError(Request request, Exception exception) {
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(0, request, exception);
            }

            @Override
            public void onFinish() {
                listener.onFinish(0);

            }
        });
    }

    /**
     * Step 1 sends phone and code. Its reply is parsed with the same VerifyCode type as step 0, so
     * the listener gets the same bean class for steps 0 and 1.
     */
    @Override
    public void verifyResetCode(String phone, String code, final OnForgotPwdListener listener) {
        ApiManager.checkVerifyCode(phone, code, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart(1);

            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("checkCodeApi", "" + result);
                VerifyCode bean = JsonUtil.getGson().fromJson(result, VerifyCode.class);
                if (StatusHandle.checkStatus(bean)) {
                    listener.onSuccess(1, bean);
                }

            }

            @Override
            public void onError(Request request, Exception exception) {
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(1, request, exception);
            }

            @Override
            public void onFinish() {
                listener.onFinish(1);

            }
        });
    }

    @Override
    public void resetPassword(String phone, String password, final OnForgotPwdListener listener) {
        ApiManager.forgetPassword(phone, password, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart(2);
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("passwordApi", "" + result);
                // Step 2's reply is parsed as Register, so onSuccess(2, ...) carries a different
                // bean class than steps 0 and 1. A listener that handles every step needs the
                // index to know which class it received.
                Register bean = JsonUtil.getGson().fromJson(result, Register.class);
                if (StatusHandle.checkStatus(bean)) {
                    listener.onSuccess(2, bean);
                }
            }

            @Override
            public void onError(Request request, Exception exception) {
                // As in the other two steps, the toast is shown before onFailure runs.
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(2, request, exception);
            }

            @Override
            public void onFinish() {
                listener.onFinish(2);

            }
        });
    }
}
