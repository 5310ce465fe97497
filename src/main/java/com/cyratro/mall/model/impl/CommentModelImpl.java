package com.cyratro.mall.model.impl;

import com.cyratro.mall.bean.Comment;
import com.cyratro.mall.model.CommentModel;
import com.cyratro.mall.model.listener.OnCommentListener;
import com.cyratro.mall.net.ApiManager;
import com.cyratro.mall.net.StatusHandle;

import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.JsonUtil;
import io.zcg.lib.util.LogUtil;

import okhttp3.Request;

/**
 * Returns comment pages for a product through one listener.
 */
public class CommentModelImpl implements CommentModel {
	@Override
	public void loadComments(String goodsId, String page, final OnCommentListener listener) {
		// goodsId and page go to the request unchanged. The page value is not checked here.
		ApiManager.getGoodsComment(goodsId, page, new DataCallBack() {
			@Override
			public void onStart() {
				listener.onStart();
			}

			@Override
			public void onSuccess(String result) throws Exception {
				LogUtil.debug("commentListApi", "" + result);
				Comment comment = JsonUtil.getGson().fromJson(result, Comment.class);
				// A failed status is dropped without a toast or any listener call.
				if (StatusHandle.checkStatus(comment)) {
					listener.onSuccess(comment);
				}
			}

			@Override
			public void onError(Request request, Exception e) {
				listener.onFailure(request, e);
			}

			@Override
			public void onFinish() {
				listener.onFinish();
			}
		});

	}

}
