/*
 * Address callbacks: start, an Address on success, failure with the request and exception, finish,
 * and refresh.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Address;

import okhttp3.Request;

public interface OnAddressListener {

    void onStart();

    void onSuccess(Address address);

    void onFailure(Request request, Exception e);

    void onFinish();

    void onRefresh();
}
