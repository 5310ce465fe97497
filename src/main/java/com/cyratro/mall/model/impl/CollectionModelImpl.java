package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.CollectionBean;
import com.cyratro.mall.model.CollectionModel;
import com.cyratro.mall.model.listener.OnCollectionListener;
import com.cyratro.mall.model.listener.OnEditCollectionListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * Forwards each network callback to the listener's collection methods. A non-success status shows a
 * toast and never reaches the listener.
 */
public class CollectionModelImpl implements CollectionModel {
    @Override
    public void loadCollections(String page, final OnCollectionListener listener) {
        ApiManager.getMyCollect(page, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onCollectionStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("collectionListApi", result);
                CollectionBean bean = JsonUtil.getGson().fromJson(result, CollectionBean.class);
                // On a failed status the listener gets neither onSuccess nor a failure call, only
                // the toast. A parse error is thrown out of onSuccess, and HttpManager hands it to
                // onError.
                if (StatusHandle.checkStatus(bean))
                    listener.onSuccess(bean);
                else
                    ToastUtil.getInstance().show("该用户没有关注商品");
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onCollectionFailure(e);
            }

            @Override
            public void onFinish() {
                listener.onCollectionFinish();
            }
        });

    }

    /**
     * Sends goodsIds to the edit endpoint. The failure toast below reports a failed delete,
     * and a failed status again skips the listener.
     */
    @Override
    public void editCollection(String goodsIds, final OnEditCollectionListener listener) {
        ApiManager.chooseCollect(goodsIds, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onEditStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("userEditCollectionListApi", result);
                BaseBean bean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                if (StatusHandle.checkStatus(bean))
                    listener.onSuccess(bean);
                else
                    ToastUtil.getInstance().show("删除收藏失败");
            }

            @Override
            public void onError(Request request, Exception e) {
                listener.onFailure(e);
            }

            @Override
            public void onFinish() {
                listener.onEditFinish();
            }
        });

    }
}
