package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.ShoppingCart;
import com.cyratro.mall.model.CartModel;
import com.cyratro.mall.model.listener.OnAddToCartListener;
import com.cyratro.mall.model.listener.OnCartListener;
import com.cyratro.mall.model.listener.OnChangeCartListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

/**
 * The add and load listeners carry their own method names such as onAddToCartStart and
 * onCartStart. This lets one object implement the add, load and change listener interfaces
 * together without clashes.
 */
public class CartModelImpl implements CartModel {

    @Override
    public void addToCart(String goodsId, String goodsNumber, String goodsAttr, final OnAddToCartListener listener) {
        ApiManager.addShopCart(goodsId, goodsNumber, goodsAttr, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onAddToCartStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("addToCartApi", response);
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onAddToCartSuccess(baseBean);
                }
            }

            @Override
            public void onFinish() {
                listener.onAddToCartFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onAddToCartFailure(request,e);
            }
        });
    }

    @Override
    public void loadCart(final OnCartListener listener) {
        ApiManager.getShopCart(new DataCallBack() {

            @Override
            public void onStart() {
                listener.onCartStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("cartListApi", response);
                // Unlike most other models, the response is logged without appending an empty
                // string, and parse errors leave through the throws clause.
                ShoppingCart shoppingCart = JsonUtil.getGson().fromJson(response, ShoppingCart.class);
                if (StatusHandle.checkStatus(shoppingCart)) {
                    listener.onSuccess(shoppingCart);
                }
            }

            @Override
            public void onFinish() {
                listener.onCartFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onCartFailure(request,e);
            }
        });
    }

    /**
     * type is final so the anonymous callback can pass it back in onSuccess. The
     * listener can then tell which change a reply belongs to when several are pending.
     */
    @Override
    public void changeCartQuantity(final String type, String cartJson,
                                   final OnChangeCartListener listener) {
        ApiManager.changeCart(type, cartJson, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("changeCartApi", response);
                BaseBean baseBean = JsonUtil.getGson().fromJson(response, BaseBean.class);
                // A failing status produces neither a success call nor a failure call. Only
                // onStart and onFinish reach the listener.
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(type, baseBean);
                }
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onFailure(request,e);
            }
        });
    }
}
