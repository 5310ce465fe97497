/*
 * Wraps the address endpoints of ApiManager for the model layer. Each method hands ApiManager a
 * new DataCallBack that relays the transport's start, finish and error events to the caller's
 * listener. On success the raw JSON string is parsed with the shared Gson into Address or
 * BaseBean, and StatusHandle.checkStatus decides whether the listener's onSuccess runs. No state
 * is kept between calls, and each request owns only its own anonymous callback and the listener it
 * captured.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.model.AddressModel;
import com.cyratro.mall.model.listener.OnAddressListener;
import com.cyratro.mall.model.listener.OnUpdateAddressListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

/**
 * 功能描述：AddressModel接口实现类
 */
public class AddressModelImpl implements AddressModel {

    @Override
    public void loadAddresses(String userId, final OnAddressListener listener) {
        ApiManager.getUserAddress(new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("addressListApi", response + "");
                Address addresses = JsonUtil.getGson().fromJson(response, Address.class);
                // A rejected status is reported through listener.onFinish, while the transport's
                // own finish event reaches this listener as onRefresh. So on OnAddressListener,
                // onFinish marks a refused list and onRefresh marks the end of the request.
                if (StatusHandle.checkStatus(addresses)) {
                    listener.onSuccess(addresses);
                } else {
                    listener.onFinish();
                }
            }

            @Override
            public void onFinish() {
                listener.onRefresh();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onFailure(request,e);
            }
        });
    }

    @Override
    public void deleteAddress(String addressId, final OnUpdateAddressListener listener) {
        // Only addressId is sent, and the reply is read as a plain BaseBean.
        ApiManager.setDefaultAddress(addressId, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                // A status that fails checkStatus produces neither onSuccess nor onFailure from
                // this callback. onFailure comes only from the transport's onError, so the
                // listener may see just onStart and onFinish.
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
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

    @Override
    public void addAddress(Address.AddressData addressData, final OnUpdateAddressListener listener) {
        // addAddress, editAddress and setDefaultAddress all go through ApiManager.setAddress and
        // differ only in the leading integer (0, 1, 2) and the log tag. These integers have to
        // stay in step with how setAddress reads them.
        ApiManager.setAddress(0, addressData, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                // Appending "" turns a null body into the text null, so LogUtil always receives a
                // String.
                LogUtil.debug("addAddressApi", response + "");
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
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
    @Override
    public void editAddress(Address.AddressData addressData, final OnUpdateAddressListener listener) {
        // Takes the same request path as addAddress, with 1 as the leading argument to setAddress.
        ApiManager.setAddress(1, addressData, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("updateAddressApi", response + "");
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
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

    @Override
    public void setDefaultAddress(Address.AddressData addressData, final OnUpdateAddressListener listener) {
        // Passes 2 to setAddress, and like the other two update calls it hands over the full
        // AddressData rather than an id.
        ApiManager.setAddress(2, addressData, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("deleteAddressApi", response + "");
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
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
