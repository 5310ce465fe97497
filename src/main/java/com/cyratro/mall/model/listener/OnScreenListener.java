package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.CategoryScreen;

import okhttp3.Request;

public interface OnScreenListener {

    /**
     * Named for the filter options, so they don't merge with another listener's start, failure and finish.
     */
    void onScreenStart();

    void onSuccess(CategoryScreen categoryScreen);

    void onScreenFailure(Request request, Exception e);

    void onScreenFinish();
}
