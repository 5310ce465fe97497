package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnBrandListener;
import com.cyratro.mall.model.listener.OnShopListListener;

public interface BrandModel {

    void loadBrands(OnBrandListener listener);

    /**
     * Like the category shop list, it takes the sort order, the page and the chosen filters.
     */
    void loadBrandShops(String brandId,String order, String page,String cateList,OnShopListListener listener);

}
