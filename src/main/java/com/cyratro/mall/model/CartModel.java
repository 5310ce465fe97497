package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnAddToCartListener;
import com.cyratro.mall.model.listener.OnCartListener;
import com.cyratro.mall.model.listener.OnChangeCartListener;

public interface CartModel {

    void loadCart(OnCartListener listener);

    /**
     * cartJson is a single JSON array that may carry several cart lines.
     */
    void changeCartQuantity(String type,String cartJson,OnChangeCartListener listener);

    /**
     * Quantity is passed as a string, not a number.
     */
    void addToCart(String goodsId,String goodsNumber,String goodsAttr,OnAddToCartListener listener);

}
