/*
 * Loads the product for one goodsId, its attributes, and the inventory for a chosen attribute
 * value, and toggles whether the product is collected. Each request reports start, error and
 * finish to its listener, and passes the parsed reply on only when StatusHandle.checkStatus
 * accepts it. The attribute reply is built by the ProductsAttr constructor from the raw string,
 * while the other replies are parsed with Gson. No method here shows a toast, so error display is
 * left to the listeners.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.Products;
import com.cyratro.mall.bean.ProductsAttr;
import com.cyratro.mall.bean.ProductsInventory;
import com.cyratro.mall.model.ProductsModel;
import com.cyratro.mall.model.listener.OnEditCollectionListener;
import com.cyratro.mall.model.listener.OnProductsAttrListener;
import com.cyratro.mall.model.listener.OnProductsInventoryListener;
import com.cyratro.mall.model.listener.OnProductsListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

/**
 * Each method forwards one ApiManager call to its listener. The attribute and collection requests
 * use their own start and finish methods (onAttr..., onEdit...) instead of the plain ones.
 */
public class ProductsModelImpl implements ProductsModel {

    @Override
    public void loadProducts(String goodsId, final OnProductsListener listener) {

        ApiManager.getGoodsInfo(goodsId, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("productsApi", "" + result);
                // Gson maps the body onto Products. Fields absent from the JSON keep their default
                // values.
                Products products = JsonUtil.getGson().fromJson(result, Products.class);
                if (StatusHandle.checkStatus(products)) {
                    // When the status check fails, the listener gets neither onSuccess nor
                    // onFailure.
                    listener.onSuccess(products);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                // Both the Request and the exception are passed on, unlike setProductCollected,
                // which passes only the exception.
                listener.onFailure(req, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });

    }

    @Override
    public void loadProductAttrs(String goodsId, final OnProductsAttrListener listener) {

        ApiManager.getGoodsDetail(goodsId, new DataCallBack() {
            @Override
            public void onStart() {
                // Keep onAttrStart, onAttrFailure and onAttrFinish together.
                listener.onAttrStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("productsAttrApi", "" + result);
                // ProductsAttr parses the raw response itself
                ProductsAttr productsAttr = new ProductsAttr(result);
                if (StatusHandle.checkStatus(productsAttr)) {
                    // The result goes to the plain onSuccess, even though start, failure and
                    // finish use the onAttr names.
                    listener.onSuccess(productsAttr);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                listener.onAttrFailure(req, e);
            }

            @Override
            public void onFinish() {
                listener.onAttrFinish();
            }
        });
    }

    @Override
    public void loadProductInventory(String goodsId, String value,
                                     final OnProductsInventoryListener listener) {
        // value is sent together with goodsId to getGoodsAttr. The reply describes the inventory
        // for that pair and is parsed into ProductsInventory.
        ApiManager.getGoodsAttr(goodsId, value, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("productsInventoryApi", "" + result);
                ProductsInventory productsInventory = JsonUtil.getGson().fromJson(result, ProductsInventory.class);
                if (StatusHandle.checkStatus(productsInventory)) {
                    listener.onSuccess(productsInventory);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                listener.onFailure(req, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    /**
     * Worked example: with isCollect true, collectGoods receives false; with isCollect false, it
     * receives true.
     */
    @Override
    public void setProductCollected(String goodsId, boolean isCollect, final OnEditCollectionListener listener) {
        // One call handles both isCollect values; the request's flag asks for removal.
        ApiManager.collectGoods(goodsId, !isCollect, new DataCallBack() {
            @Override
            public void onStart() {
                // Start and finish use the onEdit variants, while success and failure use the
                // plain names.
                listener.onEditStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("productsCollectApi", "" + result);
                BaseBean baseBean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    // On a rejected status neither onSuccess nor onFailure runs, so only
                    // onEditFinish follows if the callback delivers it.
                    listener.onSuccess(baseBean);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                // The Request is dropped here because this listener's onFailure takes only the
                // exception.
                listener.onFailure(e);
            }

            @Override
            public void onFinish() {
                listener.onEditFinish();
            }
        });
    }
}
