/*
 * Requests Alipay payment data for an order through ApiManager.aliPay and passes the parsed Alipay
 * bean to an OnAlipayListener. Start, error and finish are forwarded as they arrive. onSuccess
 * runs only when StatusHandle.checkStatus accepts the parsed reply.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Alipay;
import com.cyratro.mall.model.PayModel;
import com.cyratro.mall.model.listener.OnAlipayListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class PayModelImpl implements PayModel {

    @Override
    public void payWithAlipay(String orderId, String orderNumber, final OnAlipayListener listener) {

        // orderId and orderNumber are forwarded as they are. No check of them is made in this
        // method.
        ApiManager.aliPay(orderId, orderNumber, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("alipayInfoApi", "result : " + result);
                // A body that is not valid JSON for Alipay makes Gson throw here. Because
                // onSuccess declares throws Exception, the exception passes to its caller instead
                // of reaching the listener.
                Alipay alipay = JsonUtil.getGson().fromJson(result, Alipay.class);
                if (StatusHandle.checkStatus(alipay)) {
                    listener.onSuccess(alipay);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                // The toast is shown before onFailure, so the message is already on screen when
                // the listener runs.
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(req, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
