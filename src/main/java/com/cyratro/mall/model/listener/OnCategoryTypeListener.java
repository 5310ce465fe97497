/*
 * Callbacks for loading a CategoryType: start, success with the bean, failure with the request and
 * exception, and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.CategoryType;

import okhttp3.Request;

public interface OnCategoryTypeListener {

    void onStart();

    void onSuccess(CategoryType categoryType);

    void onFailure(Request request, Exception e);

    void onFinish();
}
