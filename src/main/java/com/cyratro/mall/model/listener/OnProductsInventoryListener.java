/*
 * Callbacks delivering ProductsInventory: start, success, failure with the request and exception,
 * and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.ProductsInventory;

import okhttp3.Request;

public interface OnProductsInventoryListener {

    void onStart();

    void onSuccess(ProductsInventory productsInventory);

    void onFailure(Request request, Exception e);

    void onFinish();
}
