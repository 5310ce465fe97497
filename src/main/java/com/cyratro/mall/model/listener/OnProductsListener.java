/*
 * Callbacks delivering a Products bean: start, success, failure with the request and exception,
 * and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Products;

import okhttp3.Request;

public interface OnProductsListener {

    void onStart();

    void onSuccess(Products products);

    void onFailure(Request request, Exception e);

    void onFinish();
}
