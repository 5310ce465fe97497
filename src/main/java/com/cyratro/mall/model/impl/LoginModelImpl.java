/*
 * Sends a username and password and reports to an OnLoginListener. When StatusHandle.checkStatus
 * accepts the parsed Login bean, it shows a success toast and passes the bean on.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Login;
import com.cyratro.mall.model.LoginModel;
import com.cyratro.mall.model.listener.OnLoginListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class LoginModelImpl implements LoginModel {
	@Override
	public void login(String userName, String password, final OnLoginListener listener) {
		ApiManager.login(userName, password, new DataCallBack() {
			@Override
			public void onStart() {
				listener.onStart();
			}

			@Override
			public void onSuccess(String result) throws Exception {
				LogUtil.debug("loginApi", "" + result);
				Login login = JsonUtil.getGson().fromJson(result, Login.class);
				if (StatusHandle.checkStatus(login)) {
					ToastUtil.getInstance().show("登录成功");
					listener.onSuccess(login);
				} else {
					listener.onFinish();
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.getInstance().show(R.string.network_error);
				listener.onFailure(request, e);
			}

			@Override
			public void onFinish() {
				// The end of the request is reported to the listener as onRefresh, not as
				// onFinish.
				listener.onRefresh();
			}
		});

	}
}
