package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnAddToCartListener {

    /**
     * Named for the add, so a class implementing several listeners keeps these methods separate.
     */
    void onAddToCartStart();

    void onAddToCartSuccess(BaseBean addToCart);

    void onAddToCartFailure(Request request, Exception e);

    void onAddToCartFinish();
}
