/*
 * Sends user-profile changes to the server and passes each request's progress to one
 * OnEditUserInfoListener. updateUserInfo and uploadAvatar follow the same path. The listener gets
 * onStart first. The JSON reply is then parsed as a BaseBean and handed to onSuccess only when
 * StatusHandle.checkStatus accepts it. The listener gets onFinish last. A network error shows the
 * network_error toast and then reaches onFailure.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.model.EditUserInfoModel;
import com.cyratro.mall.model.listener.OnEditUserInfoListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import java.io.File;

import okhttp3.Request;

public class EditUserInfoModelImpl implements EditUserInfoModel {
    /**
     * type and content go to ApiManager.editUserInfo unchanged, and which field type selects is
     * decided there, not here.
     */
    @Override
    public void updateUserInfo(int type, String content, final OnEditUserInfoListener listener) {
        ApiManager.editUserInfo(type, content, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("loginApi", "" + result);
                BaseBean baseBean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                // When checkStatus rejects the bean, this callback makes neither a success call
                // nor a failure call on the listener.
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The toast is shown before onFailure runs, so the user sees it even if the
                // listener displays nothing.
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(request, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });

    }

    /**
     * Both methods take the same listener type, so a listener shared by both cannot tell from its
     * callbacks alone whether an avatar upload or a field edit has finished.
     */
    @Override
    public void uploadAvatar(File iconFile, final OnEditUserInfoListener listener) {
        ApiManager.uploadAvatar(iconFile, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("postUploadIcon", result);
                BaseBean baseBean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(request,e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
