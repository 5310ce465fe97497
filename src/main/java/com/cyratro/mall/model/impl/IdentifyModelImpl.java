/*
 * Submits a name, a card number and two card images in one request. It reports through an
 * OnEditUserInfoListener, the same listener type the profile-edit model uses. The reply is parsed
 * as a BaseBean and reaches onSuccess only when StatusHandle.checkStatus accepts it.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.model.IdentifyModel;
import com.cyratro.mall.model.listener.OnEditUserInfoListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import java.io.File;

import okhttp3.Request;

public class IdentifyModelImpl implements IdentifyModel {
    @Override
    public void submitIdentity(String name, String cardNum, File cardFront, File cardBack, final OnEditUserInfoListener listener) {
        ApiManager.uploadIdCard(name, cardNum, cardFront, cardBack, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("identifyApi", "" + result);
                BaseBean baseBean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                if(StatusHandle.checkStatus(baseBean)){
                    listener.onSuccess(baseBean);
                }
            }

            // Unlike the profile-edit calls, no network_error toast is shown here, and showing the
            // error is left to onFailure.
            @Override
            public void onError(Request request, Exception e) {
                listener.onFailure(request, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
