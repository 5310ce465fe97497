/*
 * Callbacks delivering a ShopList: start, success, failure with the request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.ShopList;

import okhttp3.Request;

public interface OnShopListListener {

    void onStart();

    void onSuccess(ShopList shopList);

    void onFailure(Request request, Exception e);

    void onFinish();
}
