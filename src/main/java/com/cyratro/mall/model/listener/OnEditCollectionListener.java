/*
 * Edit start and finish, a BaseBean success, and a failure carrying only the exception, with no
 * Request.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.BaseBean;

public interface OnEditCollectionListener {

    void onEditStart();

    void onSuccess(BaseBean baseBean);

    void onFailure(Exception e);

    void onEditFinish();
}
