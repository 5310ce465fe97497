package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnCommentListener;

public interface CommentModel {

    /**
     * The evaluation text is sent for a single goods id.
     */
    void submitComment(String goodsId,String evaluate,OnCommentListener listener);

}
