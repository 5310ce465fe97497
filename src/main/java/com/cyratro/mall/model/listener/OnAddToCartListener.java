package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnAddToCartListener {

    /**
     * With numbered names, a class implementing several listeners keeps these methods separate.
     */
    void onStart7();

    void onSuccess2(BaseBean addToCart);

    void onFailure6(Request request, Exception e);

    void onFinish7();
}
