package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnChangeCartListener {

    void onStart();

    /**
     * Only onSuccess carries the change type. Start, failure and finish carry none.
     */
    void onSuccess(String type, BaseBean baseBean);

    void onFailure(Request request, Exception e);

    void onFinish();
}
