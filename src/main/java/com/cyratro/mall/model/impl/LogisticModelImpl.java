/*
 * Fetches tracking data for one goods id and passes it to an OnLogisticListener, after parsing the
 * JSON reply as a LogisticBean with Gson.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.LogisticBean;
import com.cyratro.mall.model.LogisticModel;
import com.cyratro.mall.model.listener.OnLogisticListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

public class LogisticModelImpl implements LogisticModel {
	/**
	 * Fetches tracking data for goodsId. A failed status gives no callback, and network errors
	 * reach onFailure without a toast.
	 */
	@Override
	public void loadLogistics(String goodsId, final OnLogisticListener listener) {
		ApiManager.checkShipping(goodsId, new DataCallBack() {
			@Override
			public void onStart() {
				listener.onStart();
			}

			@Override
			public void onSuccess(String result) throws Exception {
				// The raw reply is logged under the tag LogisticBean before parsing, so a body
				// that fails to parse still appears in the log.
				LogUtil.debug("LogisticBean", result);
				LogisticBean bean = JsonUtil.getGson().fromJson(result, LogisticBean.class);
				if (StatusHandle.checkStatus(bean)) {
					listener.onSuccess(bean);
				}
			}

			// The request and the exception go to the listener unchanged, and any message for the
			// user is up to the listener.
			@Override
			public void onError(Request request, Exception exception) {
				listener.onFailure(request, exception);
			}

			@Override
			public void onFinish() {
				listener.onFinish();
			}
		});

	}
}
