package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnBrandListener;
import com.cyratro.mall.model.listener.OnShopListListener;

public interface BrandModel {

    void loadBrands(OnBrandListener listener);

    /**
     * Unlike the category shop list, this call also takes a page size.
     */
    void loadBrandShops(String brandId,String orderValue, String pageIndex,String pageSize,OnShopListListener listener);

}
