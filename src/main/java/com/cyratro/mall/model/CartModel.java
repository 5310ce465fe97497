package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnAddToCartListener;
import com.cyratro.mall.model.listener.OnCartListener;
import com.cyratro.mall.model.listener.OnChangeCartListener;

public interface CartModel {

    void loadCart(OnCartListener listener);

    /**
     * cartIds is a single string that may carry several ids.
     */
    void changeCartQuantity(String cartIds,String type,OnChangeCartListener listener);

    /**
     * Quantity is passed as a string, not a number.
     */
    void addToCart(String goodsId,String specId,String quantity,OnAddToCartListener listener);

}
