/*
 * Holds a row whose whole item view is an ImageView; the cast fails if the adapter passes any
 * other view.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class FeedBackHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public FeedBackHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
