/*
 * Relays a single after-sales upload to an OnAfterServiceListener: it parses the reply as
 * BaseBean, and StatusHandle.checkStatus chooses between the listener's onSuccess and a toast.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.model.AfterServiceModel;
import com.cyratro.mall.model.listener.OnAfterServiceListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.Request;

/**
 * Submits an after-sales request for the given order, with text content and picture files, through
 * ApiManager.
 */
public class AfterServiceModelImpl implements AfterServiceModel {

    @Override
    public void submitAfterService(String orderId, String content, List<File> images,
                                   final OnAfterServiceListener listener) {
        // orderId, content and the image list go to ApiManager as given, and an empty or null list
        // is not checked here.
        ApiManager.submitAfterService(orderId, content, images, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("AfterServiceModelImpl", response + "");
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
                } else {
                    // A rejected status is shown to the user directly as a toast. The listener
                    // gets no success or failure call for it, only whatever start and finish the
                    // transport reports.
                    ToastUtil.getInstance().show("提交失败");
                }
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onFailure(request,e);
            }
        });
    }
}
