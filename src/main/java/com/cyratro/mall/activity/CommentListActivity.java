/*
 * Lists the comments for the item whose id arrives in the "id" extra, paging them from
 * CommentModelImpl into an XRecyclerView. loadComments sends commentId and the nextPage cursor.
 * onSuccess builds the adapter for a first page and appends later pages, and onFinish ends the
 * refresh, load-more and spinner indicators. Pull-to-refresh clears the cursor and the adapter so
 * the next result starts a fresh list.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.CommentListAdapter;
import com.cyratro.mall.bean.Comment;
import com.cyratro.mall.custom.DividerItemDecoration;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.CommentModel;
import com.cyratro.mall.model.impl.CommentModelImpl;
import com.cyratro.mall.model.listener.OnCommentListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.recyclerview.XRecyclerView;
import io.zcg.lib.swap.SwapHandle;

import java.util.List;

import okhttp3.Request;

/**
 * 所有评论列表
 */
public class CommentListActivity extends BaseActivity implements OnCommentListener {

    private TitleBuilder titleBuilder;
    private XRecyclerView recyclerView;
    /**
     * Set only from a first page, so it is null until the first result arrives; onStart uses that
     * to decide whether to show the spinner.
     */
    private List<Comment.CommentData> comments;

    CommentListAdapter adapter;
    private CommentModel model;

    /**
     * This is read from the "id" extra. initContentView assumes the extras bundle is present.
     */
    private String commentId = null;
    /**
     * This is the cursor for the next page; null requests the first.
     */
    String nextPage = null;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_list);

        Bundle bundle = SwapHandle.getBundle(getActivity());
        commentId = bundle.getString("id");
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this)
                .setTitleText("用户评论")
                .setBackClickListener(backClickListener);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_commentlist_content);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLoadingMoreProgressStyle(5);

        ImageView imageView_empty = (ImageView) this.findViewById(R.id.iv_view_empty_src);
        imageView_empty.setImageResource(R.drawable.empty_comment_view);
        // The recycler shows this image when it has no rows.
        recyclerView.setEmptyView(imageView_empty);

        model = new CommentModelImpl();
        loadComments();
    }

    @Override
    public void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Dropping the adapter sends the next result down the first-page branch of
                // onSuccess.
                nextPage = null;
                adapter = null;
                loadComments();
            }

            @Override
            public void onLoadMore() {
                loadComments();
            }
        });
    }

    final void loadComments(){
        model.loadComments(commentId, nextPage, this);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The spinner appears only before any comments have arrived, not on every return to this
        // screen.
        if(comments == null){
            showLoading();
        }
    }

    @Override
    public void onSuccess(Comment comment) {
        if(adapter == null){
            comments = comment.getList();
            adapter = new CommentListAdapter(getActivity(), comments);
            recyclerView.setAdapter(adapter);
        }else{
            // Later pages are appended to the existing adapter, and comments is not reassigned
            // here.
            adapter.appendComments(comment.getList());
        }
        if(comment.getHasNext()){
            nextPage = comment.getNextPage();
            recyclerView.setLoadingMoreEnabled(true);
        }else{
            recyclerView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {
        // Either a refresh or a further page has ended; a refresh may have set nextPage again.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        hideLoading();
    }
}
