/*
 * Binds comments to rows inflated from item_comment_content and grows by appending pages.
 * appendComments adds to the end of the list held since construction, so that list must be
 * non-null and mutable. A single notifyDataSetChanged then redraws all rows.
 */
package com.cyratro.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CommentHolder;
import com.cyratro.mall.bean.Comment;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentHolder> {

    private Activity activity;
    private List<Comment.CommentData> comments;

    public CommentListAdapter(Activity activity, List<Comment.CommentData> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_content, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.bind(comments.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return comments != null ? comments.size() : 0;
    }

    public void appendComments(List<Comment.CommentData> comments) {
        this.comments.addAll(this.comments.size(), comments);
        notifyDataSetChanged();
    }

}
