/*
 * Fetches the brand list and a brand's goods list through ApiManager, and parses each JSON reply
 * with the shared Gson into Brand or ShopList. Both methods pass start, finish and transport
 * errors to their listener unchanged. They call onSuccess only when StatusHandle.checkStatus
 * accepts the parsed bean, and otherwise the listener hears nothing beyond start and finish.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.Brand;
import com.cyratro.mall.bean.ShopList;
import com.cyratro.mall.model.BrandModel;
import com.cyratro.mall.model.listener.OnBrandListener;
import com.cyratro.mall.model.listener.OnShopListListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

/**
 * 功能描述：BrandModel接口实现类
 */
public class BrandModelImpl implements BrandModel {

    @Override
    public void loadBrands(final OnBrandListener listener) {
        ApiManager.getBrandList(new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                // The raw reply is logged before parsing, so a body that Gson cannot read still
                // shows up in the log.
                LogUtil.debug("brandListApi", response + "");
                Brand brand = JsonUtil.getGson().fromJson(response, Brand.class);
                if (StatusHandle.checkStatus(brand)) {
                    listener.onSuccess(brand);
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

    /**
     * Order, page and cateList are handed to the API unchanged as strings. No range or format
     * check happens on this side.
     */
    @Override
    public void loadBrandShops(String brandId, String order, String page, String cateList,
                               final OnShopListListener listener) {
        // OnShopListListener is the same listener type that the category list and keyword search
        // use, so one listener implementation can display goods from any of the three.
        ApiManager.getBrandGoodsList(brandId, order, page, cateList, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("brandShopListApi", response + "");
                ShopList shopList = JsonUtil.getGson().fromJson(response, ShopList.class);
                // If a page fails the status check it is dropped silently, and that page number
                // produces no onSuccess.
                if (StatusHandle.checkStatus(shopList)) {
                    listener.onSuccess(shopList);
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
