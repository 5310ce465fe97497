/*
 * Callbacks for a goods evaluation call: start, a BaseBean success, failure with the request and
 * exception, and finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

import okhttp3.Request;

public interface OnOrderGoodsEvaListener {

    void onStart();

    void onSuccess(BaseBean baseBean);

    void onFailure(Request request, Exception e);

    void onFinish();
}
