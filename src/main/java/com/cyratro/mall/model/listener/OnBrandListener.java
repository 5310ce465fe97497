/*
 * Callbacks for start, success with a Brand bean, failure with its Request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Brand;

import okhttp3.Request;

public interface OnBrandListener {

    void onStart();

    void onSuccess(Brand brand);

    void onFailure(Request request, Exception e);

    void onFinish();
}
