package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnAfterServiceListener;

import java.io.File;
import java.util.List;

public interface AfterServiceModel {

    /**
     * Images are sent as local files along with the order id and text.
     */
    void submitAfterService(String orderId,String content,List<File> images,OnAfterServiceListener listener);

}
