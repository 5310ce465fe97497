package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnCategoryListener;
import com.cyratro.mall.model.listener.OnCategoryTypeListener;
import com.cyratro.mall.model.listener.OnScreenListener;
import com.cyratro.mall.model.listener.OnShopListListener;

public interface CategoryModel {

    void loadCategories(OnCategoryListener listener);

    void loadCategoryTypes(String cateId,OnCategoryTypeListener listener);

    //加载列表条件筛选数据
    void loadScreenOptions(String type, OnScreenListener listener);

    /**
     * Paged by pageIndex, with no page size parameter.
     */
    void loadCategoryShops(String cateId,String cateTypeId, String orderValue, String pageIndex,OnShopListListener listener);

    /**
     * This variant takes a screen value but no page index.
     */
    void loadSortedCategoryShops(String cateId, String cateTypeId, String orderValue,
                                 String screenValue, OnShopListListener listener);

}
