package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnOrderCreateListener;
import com.cyratro.mall.model.listener.OnOrderGoodsEvaListener;
import com.cyratro.mall.model.listener.OnOrderListEvaListener;
import com.cyratro.mall.model.listener.OnOrderListener;
import com.cyratro.mall.model.listener.OnOrderNumListener;
import com.cyratro.mall.model.listener.OnOrderStatusListener;
import com.cyratro.mall.model.listener.OnOrderSubmitListener;

/**
 * Every id, type, page index and score is passed as a string, so callers must format numbers
 * themselves.
 */
public interface OrderModel {

    void loadOrderCounts(OnOrderNumListener listener);

    void loadOrderEvaluations(String orderId,OnOrderListEvaListener listener);

    /**
     * Takes the cart lines as JSON, while createOrder takes them again with an address id.
     */
    void submitOrder(String cartJson,OnOrderSubmitListener listener);

    void createOrder(String cartJson,String addressId,OnOrderCreateListener listener);

    void loadOrders(String state,String page,OnOrderListener listener);

    /**
     * One call covers several status changes: the server takes the next step from the order's
     * status, and action comes back with the result.
     */
    void updateOrderStatus(String orderId,String orderStatus,String action,OnOrderStatusListener listener);

    void submitGoodsEvaluation(String goodsId, String rank, String content, String orderId,OnOrderGoodsEvaListener listener);

}
