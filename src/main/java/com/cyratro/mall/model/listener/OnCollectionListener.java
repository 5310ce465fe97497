package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.CollectionBean;

public interface OnCollectionListener {

    /**
     * Numbered names. Failure gets only the exception, with no Request.
     */
    void onStart2();

    void onSuccess(CollectionBean collectionBean);

    void onFailure2(Exception e);

    void onFinish2();
}
