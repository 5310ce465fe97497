/*
 * Callbacks delivering a Comment bean: start, success, failure with the request and exception, and
 * finish.
 */
package com.cyratro.mall.model.listener;

import com.cyratro.mall.bean.Comment;

import okhttp3.Request;

public interface OnCommentListener {

    void onStart();

    void onSuccess(Comment comment);

    void onFailure(Request request, Exception e);

    void onFinish();
}
