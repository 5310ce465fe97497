package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.CategoryScreen;

import okhttp3.Request;

public interface OnScreenListener {

    /**
     * Numbered names avoid merging with another listener's start, failure and finish.
     */
    void onStart3();

    void onSuccess(CategoryScreen categoryScreen);

    void onFailure3(Request request, Exception e);

    void onFinish3();
}
