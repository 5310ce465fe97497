/*
 * Submits a feedback message and a list of image files in one request, then passes the result to
 * an OnFeedBackListener. The listener's onSuccess gets the parsed BaseBean only when
 * StatusHandle.checkStatus accepts it.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.model.FeedBackModel;
import com.cyratro.mall.model.listener.OnFeedBackListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;

import java.io.File;
import java.util.List;

import okhttp3.Request;

public class FeedBackModelImpl implements FeedBackModel {
	@Override
	public void submitFeedBack(String msg, List<File> images, final OnFeedBackListener listener) {
		ApiManager.submitFeedback(msg, images, new DataCallBack() {
			@Override
			public void onStart() {
				listener.onStart();
			}

			@Override
			public void onSuccess(String result) throws Exception {
				// Nothing is logged and no toast is shown here, so a rejected status makes no
				// listener call between onStart and onFinish.
				BaseBean bean = JsonUtil.getGson().fromJson(result, BaseBean.class);
				if (StatusHandle.checkStatus(bean))
					listener.onSuccess(bean);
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
