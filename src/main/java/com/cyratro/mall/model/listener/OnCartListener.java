package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.ShoppingCart;

import okhttp3.Request;

public interface OnCartListener {

    /**
     * The numbered names stop these from merging with another listener's onStart or onFinish.
     */
    void onStart8();

    void onSuccess(ShoppingCart shoppingCart);

    void onFailure7(Request request, Exception e);

    void onFinish8();
}
