/*
 * Loads the category tree, a category's sub-types, goods lists by category or by keyword, and a
 * category's filter options through ApiManager. Each method hands over an anonymous DataCallBack
 * that relays start, finish and errors to its listener, and that calls onSuccess only after
 * StatusHandle.checkStatus accepts the parsed reply. Four of the replies are parsed with the
 * shared Gson, and the filter options are built from an org.json JSONObject instead. The category
 * and filter listeners use prefixed callback names, while the type and goods-list listeners use
 * plain onStart and onFinish.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.Category;
import com.cyratro.mall.bean.CategoryScreen;
import com.cyratro.mall.bean.CategoryType;
import com.cyratro.mall.bean.ShopList;
import com.cyratro.mall.model.CategoryModel;
import com.cyratro.mall.model.listener.OnCategoryListener;
import com.cyratro.mall.model.listener.OnCategoryTypeListener;
import com.cyratro.mall.model.listener.OnScreenListener;
import com.cyratro.mall.model.listener.OnShopListListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Has no fields, so the state of each request lives only in its own anonymous callback and
 * captured listener.
 */
public class CategoryModelImpl implements CategoryModel {

    @Override
    public void loadCategories(final OnCategoryListener listener) {
        ApiManager.getPidType(new DataCallBack() {

            @Override
            public void onStart() {
                listener.onCategoryStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("categoryApi", response + "");
                Category category = JsonUtil.getGson().fromJson(response, Category.class);
                if (StatusHandle.checkStatus(category)) {
                    listener.onSuccess(category);
                }
            }

            @Override
            public void onFinish() {
                // Finish is relayed separately from the status branch, so a rejected category
                // reply still reaches onCategoryFinish whenever the transport reports finish.
                listener.onCategoryFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onCategoryFailure(request,e);
            }
        });
    }

    @Override
    public void loadCategoryTypes(String catId, final OnCategoryTypeListener listener) {
        // catId is forwarded as a string without any check, so an empty or null id reaches
        // ApiManager as it is.
        ApiManager.getGoodsCategory(catId, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("categoryTypeApi", response + "");
                CategoryType categoryType = JsonUtil.getGson().fromJson(response, CategoryType.class);
                if (StatusHandle.checkStatus(categoryType)) {
                    listener.onSuccess(categoryType);
                }
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onFailure(request, e);
            }
        });
    }

    /**
     * 根据分类获取商品列表
     */
    @Override
    public void loadCategoryShops(String catId, String order, String page, String cateList,
                                  final OnShopListListener listener) {
        // page and cateList are passed through as strings. Any numeric limits are left to the
        // caller or the API.
        ApiManager.getRetCategoryList(catId, order, page, cateList, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("shopListApi", response + "");
                ShopList shopList = JsonUtil.getGson().fromJson(response, ShopList.class);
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

    @Override
    public void searchShops(String keywords, String order, String page, String cateList,
                                        final OnShopListListener listener) {
        // Runs a keyword search in the given order. It reports the result as the same ShopList
        // type as loadCategoryShops, so one listener can display either result.
        ApiManager.searchGoods(keywords, order, page, cateList, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                // This log tag differs from the one loadCategoryShops uses, so the two list
                // replies can be told apart in the log.
                LogUtil.debug("shopSearchListApi", response + "");
                ShopList shopList = JsonUtil.getGson().fromJson(response, ShopList.class);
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

    /**
     * 加载筛选信息
     */
    @Override
    public void loadScreenOptions(String catId, final OnScreenListener listener) {
        // Filter options use the onScreen callbacks, keeping them apart from the plain start
        // and finish calls of the shop-list listeners.
        ApiManager.getCategoryList(catId, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onScreenStart();
            }

            @Override
            public void onSuccess(String response) throws Exception {
                LogUtil.debug("screenListApi", response + "");
                // The body is parsed with org.json instead of Gson. new JSONObject throws
                // JSONException on a body that is not a JSON object, before CategoryScreen sees
                // it, and CategoryScreen builds itself from that object.
                CategoryScreen categoryScreen = new CategoryScreen(new JSONObject(response));
                // Status is checked only after the constructor has run over the whole object, so a
                // constructor failure never reaches checkStatus.
                if (StatusHandle.checkStatus(categoryScreen)) {
                    listener.onSuccess(categoryScreen);
                }
            }

            @Override
            public void onFinish() {
                listener.onScreenFinish();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors go to onScreenFailure, which keeps filter failures apart from goods-list
                // failures on a screen that implements both listeners.
                listener.onScreenFailure(request,e);
            }
        });
    }
}
