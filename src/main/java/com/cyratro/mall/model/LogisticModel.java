package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnLogisticListener;

public interface LogisticModel {

    /**
     * Logistics are looked up by goods id.
     */
    void loadLogistics(String goodsId,OnLogisticListener listener);

}
