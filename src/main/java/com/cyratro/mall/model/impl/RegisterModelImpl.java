/*
 * Runs the three registration requests (send a code, check it, set the password) by passing each
 * to ApiManager with a DataCallBack. Each callback parses the JSON reply and forwards every event
 * to the shared OnRegisterListener, tagged VERIFY_CODE, CHECK_CODE or PASSWORD so one listener can
 * tell the steps apart. The class keeps no state of its own, so the caller supplies the mobile,
 * code and password at each step.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Register;
import com.cyratro.mall.bean.VerifyCode;
import com.cyratro.mall.model.RegisterModel;
import com.cyratro.mall.model.listener.OnRegisterListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * 注册页面的Model层实现类
 */

public class RegisterModelImpl implements RegisterModel {

    /**
     * 发送注册所需要验证码
     * @param mobile 手机号
     * @param listener 监听器
     */
    @Override
    public void sendRegisterCode(String mobile, final OnRegisterListener listener) {
        // The register type constant marks this as a registration code request, and the mobile
        // number is passed on unchanged.
        ApiManager.sendVerifyCode(mobile, ApiManager.TYPE_VERIFY_CODE_REGISTER, new DataCallBack() {
            /**
             * 开始联网时调用
             */
            @Override
            public void onStart() {
                listener.onStart(OnRegisterListener.VERIFY_CODE);
            }

            /**
             * 成功后回调
             * @param json 返回的json数据
             * @throws Exception 异常
             */
            @Override
            public void onSuccess(String json) throws Exception {
                // Prefixing an empty string makes a null body log as the text null instead of
                // handing null to the logger.
                LogUtil.debug("getVerifyCode", "" + json);
                // Gson maps the reply onto VerifyCode, which goes to the listener through its
                // BaseBean parameter.
                VerifyCode verifyCode = JsonUtil.getGson().fromJson(json, VerifyCode.class);
                // When checkStatus returns false the listener gets neither onSuccess nor onFailure
                // from this method, so no result for the step is delivered.
                if (StatusHandle.checkStatus(verifyCode))
                    listener.onSuccess(OnRegisterListener.VERIFY_CODE, verifyCode);
            }

            /**
             * 失败后回调
             */
            @Override
            public void onError(Request request, Exception e) {
                // The toast is shown before the listener's onFailure, so the user sees it whatever
                // the listener then does.
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(OnRegisterListener.VERIFY_CODE, request, e);
            }

            /**
             * 联网结束后调用
             */
            @Override
            public void onFinish() {
                listener.onFinish(OnRegisterListener.VERIFY_CODE);
            }
        });
    }

    /**
     * 输入验证码
     * @param mobile 手机号
     * @param code 验证码
     * @param listener 监听器
     */
    @Override
    public void verifyRegisterCode(String mobile, String code, final OnRegisterListener listener) {
        // Checks the typed code against this mobile number, and unlike the send step no type
        // constant is passed.
        ApiManager.checkVerifyCode(mobile, code, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart(OnRegisterListener.CHECK_CODE);
            }

            @Override
            public void onSuccess(String json) throws Exception {
                LogUtil.debug("checkCodeApi", "" + json);
                VerifyCode checkCode = JsonUtil.getGson().fromJson(json, VerifyCode.class);
                // This is the same gate as the send step: a failed status check skips onSuccess
                // and the reply goes unreported.
                if (StatusHandle.checkStatus(checkCode))
                    listener.onSuccess(OnRegisterListener.CHECK_CODE, checkCode);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(OnRegisterListener.CHECK_CODE, request, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish(OnRegisterListener.CHECK_CODE);
            }
        });
    }

    /**
     * 输入密码
     * @param mobile 手机号
     * @param password 密码
     * @param listener 监听器
     */
    @Override
    public void register(String mobile, String password, final OnRegisterListener listener) {
        // In the final step the mobile and password are submitted, and the reply is parsed into
        // Register rather than VerifyCode.
        ApiManager.register(mobile, password, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart(OnRegisterListener.PASSWORD);
            }

            @Override
            public void onSuccess(String json) throws Exception {
                LogUtil.debug("passwordApi", "" + json);
                Register register = JsonUtil.getGson().fromJson(json, Register.class);
                // Only a passing status check hands the Register bean to the listener under
                // PASSWORD.
                if (StatusHandle.checkStatus(register))
                    listener.onSuccess(OnRegisterListener.PASSWORD, register);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(OnRegisterListener.PASSWORD, request, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish(OnRegisterListener.PASSWORD);
            }
        });
    }
}
