package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnCollectionListener;
import com.cyratro.mall.model.listener.OnEditCollectionListener;

public interface CollectionModel {

    /**
     * The page index is passed as a string.
     */
    void loadCollections(String pageIndex,OnCollectionListener listener);

    /**
     * Takes the chosen goods ids as one JSON array.
     */
    void editCollection(String goodsIds,OnEditCollectionListener listener);

}
