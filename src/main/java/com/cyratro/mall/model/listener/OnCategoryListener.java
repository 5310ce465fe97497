package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Category;

import okhttp3.Request;

public interface OnCategoryListener {

    /**
     * The category start, failure and finish names stay distinct when combined with other
     * listeners.
     */
    void onCategoryStart();

    void onSuccess(Category category);

    void onCategoryFailure(Request request, Exception e);

    void onCategoryFinish();
}
