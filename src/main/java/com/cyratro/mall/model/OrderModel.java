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

    void loadOrderEvaluations(String evaluateType,OnOrderListEvaListener listener);

    /**
     * Takes cart ids, while createOrder takes an address id and a remark.
     */
    void submitOrder(String cartIds,OnOrderSubmitListener listener);

    void createOrder(String AddrId,String remark,OnOrderCreateListener listener);

    void loadOrders(String orderType,String pageIndex,OnOrderListener listener);

    /**
     * One call covers several status changes, chosen by type.
     */
    void updateOrderStatus(String order_num,String type,String addr_id,OnOrderStatusListener listener);

    void submitGoodsEvaluation(String order_num, String goods_id, String describe_score, String content,OnOrderGoodsEvaListener listener);

}
