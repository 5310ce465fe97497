package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnLogisticListener;

public interface LogisticModel {

    /**
     * Logistics are looked up by order number.
     */
    void loadLogistics(String orderNumber,OnLogisticListener listener);

}
