/*
 * Loads the index data in two independent requests: loadIndex fetches the main list as IndexData,
 * and loadIndexCountries fetches country data as CountryData. Each request reports to its own
 * listener, and nothing here joins or orders their results, so callers may start them in either
 * order. Both parse the JSON with Gson and forward only replies that StatusHandle.checkStatus
 * accepts.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.CountryData;
import com.cyratro.mall.bean.IndexData;
import com.cyratro.mall.model.IndexModel;
import com.cyratro.mall.model.listener.OnIndexCountryListener;
import com.cyratro.mall.model.listener.OnIndexListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

public class IndexModelImpl implements IndexModel {

    @Override
    public void loadIndex(final OnIndexListener listener) {
        ApiManager.getFirstList(new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                // The full reply is logged through LogUtil.error, not debug as in the other
                // models.
                LogUtil.error("indexModelApi", result);
                IndexData indexData = JsonUtil.getGson().fromJson(result, IndexData.class);
                if (StatusHandle.checkStatus(indexData)) {
                    listener.onSuccess(indexData);
                }
            }

            // No toast is shown here. A network error reaches only onFailure, and a rejected
            // status reaches no listener method besides onStart and onFinish.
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

    @Override
    public void loadIndexCountries(final OnIndexCountryListener listener) {
        ApiManager.getCountryHouse(new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                // Logs at error level like loadIndex, under its own tag.
                LogUtil.error("indexCountryApi", result);
                CountryData countryData = JsonUtil.getGson().fromJson(result, CountryData.class);
                if (StatusHandle.checkStatus(countryData)) {
                    listener.onSuccess(countryData);
                }
            }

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
