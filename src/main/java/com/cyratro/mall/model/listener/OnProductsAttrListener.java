package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.ProductsAttr;

import okhttp3.Request;

public interface OnProductsAttrListener {

    /**
     * Numbered start, failure and finish names avoid clashing with other listeners.
     */
    void onStart4();

    void onSuccess(ProductsAttr productsAttr);

    void onFailure4(Request request, Exception e);

    void onFinish4();
}
