package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.CollectionBean;

public interface OnCollectionListener {

    /**
     * Named for the collection list. Failure gets only the exception, with no Request.
     */
    void onCollectionStart();

    void onSuccess(CollectionBean collectionBean);

    void onCollectionFailure(Exception e);

    void onCollectionFinish();
}
