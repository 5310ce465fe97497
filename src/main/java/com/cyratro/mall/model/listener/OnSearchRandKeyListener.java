/*
 * Callbacks that SearchModelImpl forwards for the random keyword request, with a Search bean on
 * success.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Search;

import okhttp3.Request;

public interface OnSearchRandKeyListener {

    void onStart();

    void onSuccess(Search search);

    void onFailure(Request request, Exception e);

    void onFinish();
}
