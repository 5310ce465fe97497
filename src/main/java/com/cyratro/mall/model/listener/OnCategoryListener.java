package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Category;

import okhttp3.Request;

public interface OnCategoryListener {

    /**
     * The numbered start, failure and finish names stay distinct when combined with other
     * listeners.
     */
    void onStart9();

    void onSuccess(Category category);

    void onFailure8(Request request, Exception e);

    void onFinish9();
}
