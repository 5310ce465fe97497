/*
 * Fetches random search keywords through ApiManager and forwards each DataCallBack event to an
 * OnSearchRandKeyListener. A successful JSON reply is first parsed into a Search bean, and no
 * state is kept between calls.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.Search;
import com.cyratro.mall.model.SearchModel;
import com.cyratro.mall.model.listener.OnSearchRandKeyListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

/**
 * 搜索页面Model层实现类
 */

public class SearchModelImpl implements SearchModel {

    /**
     * 加载随机关键词
     * @param listener 监听器
     */
    @Override
    public void loadRandomSearchKey(final OnSearchRandKeyListener listener) {
        ApiManager.getRandKeyWords(new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String json) throws Exception {
                LogUtil.debug("loadSearchRandKeyApi", "" + json);
                Search search = JsonUtil.getGson().fromJson(json, Search.class);
                // A reply whose status check fails is dropped, so the listener gets neither
                // onSuccess nor onFailure for it.
                if (StatusHandle.checkStatus(search))
                    listener.onSuccess(search);
            }

            @Override
            public void onError(Request request, Exception e) {
                // Unlike the register and user info models, no network error toast is shown here,
                // and the listener alone handles the failure.
                listener.onFailure(request, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
