/*
 * Fetches the member's message hub data through ApiManager.getMessageMember and relays each stage
 * of that request to one OnMessageHubListener. The response body is parsed with Gson into a
 * MessageHub, and the listener's onSuccess runs only when StatusHandle.checkStatus accepts the
 * parsed bean.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.MessageHub;
import com.cyratro.mall.model.MessageHubModel;
import com.cyratro.mall.model.listener.OnMessageHubListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class MessageHubModelImpl implements MessageHubModel {

    @Override
    public void loadMessageHub(final OnMessageHubListener listener) {

        // The listener is used with no null check, so passing null makes the first callback throw
        // a NullPointerException.
        ApiManager.getMessageMember(new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("loadMessageApi", "result : " + result);
                MessageHub messageHub = JsonUtil.getGson().fromJson(result, MessageHub.class);
                // When the check fails, this method calls neither onSuccess nor onFailure on the
                // listener.
                if (StatusHandle.checkStatus(messageHub)) {
                    listener.onSuccess(messageHub);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                // The shared network_error toast is shown before onFailure, so a listener that
                // also toasts would show two messages.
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
