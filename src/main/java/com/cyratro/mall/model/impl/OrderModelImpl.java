/*
 * Wraps the order requests of ApiManager: listing orders by state, changing an order's status,
 * counting orders, posting and listing goods evaluations, submitting a cart and creating an order
 * from it. Each method passes a DataCallBack that forwards start, error and finish to the given
 * listener. On success it parses the body with Gson into a bean and hands that on only if
 * StatusHandle.checkStatus accepts it. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.cyratro.mall.model.impl;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.EvaluateListBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.bean.OrderNum;
import com.cyratro.mall.model.OrderModel;
import com.cyratro.mall.model.listener.OnOrderCreateListener;
import com.cyratro.mall.model.listener.OnOrderGoodsEvaListener;
import com.cyratro.mall.model.listener.OnOrderListEvaListener;
import com.cyratro.mall.model.listener.OnOrderListener;
import com.cyratro.mall.model.listener.OnOrderNumListener;
import com.cyratro.mall.model.listener.OnOrderStatusListener;
import com.cyratro.mall.model.listener.OnOrderSubmitListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

public class OrderModelImpl implements OrderModel {

    @Override
    public void loadOrders(final String state, String page, final OnOrderListener listener) {
        // state is handed back on every listener call, so a caller with several list requests
        // open can tell the replies apart. page goes only to the request.
        ApiManager.getOrderList(state, page, new DataCallBack() {

            @Override
            public void onStart() {
                listener.onStart(state);
            }

            @Override
            public void onSuccess(String result) throws Exception {
                // The log tag includes state: for state 3 the tag is loadOrderApi3.
                LogUtil.debug("loadOrderApi" + state, result);
                // List replies are parsed into OrderBean itself. A failed status check means the
                // listener gets neither onSuccess nor onFailure for this state.
                OrderBean orderBean = JsonUtil.getGson().fromJson(result, OrderBean.class);
                if (StatusHandle.checkStatus(orderBean)) {
                    listener.onSuccess(state, orderBean);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                // Of the methods in this class, only loadOrders shows the network_error toast on
                // failure. The others leave error display to their listeners.
                ToastUtil.getInstance().show(R.string.network_error);
                listener.onFailure(state, req, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish(state);
            }
        });
    }

    @Override
    public void updateOrderStatus(String orderId, final String orderStatus, final String action,
                                  final OnOrderStatusListener listener) {
        // action is not sent with the request. It is kept only to be returned with the result in
        // onSuccess.
        ApiManager.setOrderStatus(orderId, orderStatus, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("setOrderStatus", result);
                BaseBean baseBean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                // When the status is rejected, a fixed toast is shown here and onFailure is not
                // called. This is the only method in the class that gives feedback for a rejected
                // status.
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean, action);
                } else {
                    ToastUtil.getInstance().show("操作失败");
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                // Unlike loadOrders, a network error shows no toast here, so the listener must
                // report it.
                listener.onFailure(req, e);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    @Override
    public void loadOrderCounts(final OnOrderNumListener listener) {

        // Takes no parameters. All counts come back together as one OrderNum bean.
        ApiManager.getOrderCount(new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("loadOrderNum", result);
                OrderNum orderNum = JsonUtil.getGson().fromJson(result, OrderNum.class);
                if (StatusHandle.checkStatus(orderNum)) {
                    listener.onSuccess(orderNum);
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

    @Override
    public void submitGoodsEvaluation(String goodsId, String rank, String content, String orderId,
                                      final OnOrderGoodsEvaListener listener) {
        // The four values go to ApiManager.showComment in the order goodsId, rank, content,
        // orderId. No range check on rank and no empty check on content is made here.
        ApiManager.showComment(goodsId, rank, content, orderId, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("setGoodsEva", result);
                BaseBean baseBean = JsonUtil.getGson().fromJson(result, BaseBean.class);
                if (StatusHandle.checkStatus(baseBean)) {
                    listener.onSuccess(baseBean);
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

    @Override
    public void loadOrderEvaluations(String orderId, final OnOrderListEvaListener listener) {
        // Sends only orderId to ApiManager.getNotCommentGoods and parses the reply as an
        // EvaluateListBean.
        ApiManager.getNotCommentGoods(orderId, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("loadOrderEvaList", result);
                EvaluateListBean bean = JsonUtil.getGson().fromJson(result, EvaluateListBean.class);
                if (StatusHandle.checkStatus(bean)) {
                    listener.onSuccess(bean);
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

    @Override
    public void submitOrder(String cartJson, final OnOrderSubmitListener listener) {

        // cartJson is sent as a ready-made string. This method neither builds it nor checks that
        // it is valid JSON.
        ApiManager.subOrder(cartJson, new DataCallBack() {
            @Override
            public void onStart() {
                // This method uses the listener's onSubmitStart, onSubmitFailure and onSubmitFinish, not
                // the plain names. Keep all three in step if the listener changes.
                listener.onSubmitStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("orderSubmitApi", result);
                // The reply is parsed into the nested OrderBean.SubmitOrderResult type, not
                // OrderBean, so list replies and submit replies are read with different shapes.
                OrderBean.SubmitOrderResult orderResult =
                        JsonUtil.getGson().fromJson(result, OrderBean.SubmitOrderResult.class);
                // Success keeps the plain onSuccess name, while start, failure and finish use the
                // onSubmit variants.
                if (StatusHandle.checkStatus(orderResult)) {
                    listener.onSuccess(orderResult);
                }
            }

            @Override
            public void onError(Request req, Exception e) {
                listener.onSubmitFailure(req, e);
            }

            @Override
            public void onFinish() {
                listener.onSubmitFinish();
            }
        });
    }

    @Override
    public void createOrder(String cartJson, String addressId, final OnOrderCreateListener listener) {
        // Like submitOrder this takes cartJson, but it also sends addressId, calls
        // ApiManager.setOrderToCard and parses the reply into OrderBean.CusOrderInfo. Its listener
        // uses the plain start, failure and finish names.
        ApiManager.setOrderToCard(cartJson, addressId, new DataCallBack() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(String result) throws Exception {
                LogUtil.debug("orderCreateApi", result);
                OrderBean.CusOrderInfo cusInfo = JsonUtil.getGson().fromJson(result, OrderBean.CusOrderInfo.class);
                if (StatusHandle.checkStatus(cusInfo)) {
                    listener.onSuccess(cusInfo);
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
}
