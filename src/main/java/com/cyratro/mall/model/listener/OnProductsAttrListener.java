package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.ProductsAttr;

import okhttp3.Request;

public interface OnProductsAttrListener {

    /**
     * The attribute start, failure and finish names avoid clashing with other listeners.
     */
    void onAttrStart();

    void onSuccess(ProductsAttr productsAttr);

    void onAttrFailure(Request request, Exception e);

    void onAttrFinish();
}
