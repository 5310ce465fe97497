package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnCategoryListener;
import com.cyratro.mall.model.listener.OnCategoryTypeListener;
import com.cyratro.mall.model.listener.OnScreenListener;
import com.cyratro.mall.model.listener.OnShopListListener;

public interface CategoryModel {

    void loadCategories(OnCategoryListener listener);

    void loadCategoryTypes(String catId,OnCategoryTypeListener listener);

    //加载列表条件筛选数据
    void loadScreenOptions(String catId, OnScreenListener listener);

    /**
     * Paged by page, with no page size parameter; cateList carries the chosen filters.
     */
    void loadCategoryShops(String catId,String order, String page, String cateList,OnShopListListener listener);

    /**
     * Searches by keywords and answers with the same kind of shop list.
     */
    void searchShops(String keywords, String order, String page,
                                 String cateList, OnShopListListener listener);

}
