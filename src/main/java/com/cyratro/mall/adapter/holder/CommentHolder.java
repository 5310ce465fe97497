/*
 * Fills one review row with the reviewer's name, time, text and a star rating parsed from the
 * bean's rank string.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Comment;

public class CommentHolder extends RecyclerView.ViewHolder {
	private TextView nameView;
	private TextView contentView;
	private TextView timeView;
	private RatingBar ratingBar;


	public CommentHolder(View view) {
		super(view);

		nameView = (TextView) view.findViewById(R.id.tv_item_comment_name);
		timeView = (TextView) view.findViewById(R.id.tv_item_comment_time);
		ratingBar = (RatingBar) view.findViewById(R.id.rb_item_comment_rating);
		contentView = (TextView) view.findViewById(R.id.tv_item_comment_content);
	}

	public void bind(Comment.CommentData commentData) {
		nameView.setText(commentData.getName());
		timeView.setText(commentData.getTime());
		contentView.setText(commentData.getContent());
		// The rank comes as text and is parsed here, so "4" sets a rating of 4.0. Float.parseFloat
		// throws NumberFormatException for non-numeric text and NullPointerException for null.
		ratingBar.setRating(Float.parseFloat(commentData.getCommentRank()));
	}
}
