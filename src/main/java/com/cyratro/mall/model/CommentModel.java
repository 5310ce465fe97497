package com.cyratro.mall.model;

import com.cyratro.mall.model.listener.OnCommentListener;

public interface CommentModel {

    /**
     * One page of a single goods id's comments; a null page asks for the first.
     */
    void loadComments(String goodsId,String page,OnCommentListener listener);

}
