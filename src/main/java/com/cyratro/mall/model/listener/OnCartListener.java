package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.ShoppingCart;

import okhttp3.Request;

public interface OnCartListener {

    /**
     * Named for the cart, so they don't merge with another listener's onStart or onFinish.
     */
    void onCartStart();

    void onSuccess(ShoppingCart shoppingCart);

    void onCartFailure(Request request, Exception e);

    void onCartFinish();
}
