/*
 * Calls keyed by goods id: details, attributes, inventory for a given value, and a collected flag
 * that reports through the same OnEditCollectionListener as collection edits.
 */
package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnEditCollectionListener;
import com.cyratro.mall.model.listener.OnProductsAttrListener;
import com.cyratro.mall.model.listener.OnProductsInventoryListener;
import com.cyratro.mall.model.listener.OnProductsListener;

public interface ProductsModel {

    void loadProducts(String goodsId, OnProductsListener listener);

    void loadProductAttrs(String goodsId, OnProductsAttrListener listener);

    void loadProductInventory(String goodsId, String value, OnProductsInventoryListener listener);

    void setProductCollected(String goodsId,boolean isCollected,OnEditCollectionListener listener);

}
