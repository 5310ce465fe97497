/*
 * Holder whose whole item view is the image; the view passed in must be an ImageView, or the cast
 * fails.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class AfterServiceHolder extends RecyclerView.ViewHolder  {

    public ImageView imageView;
    public AfterServiceHolder(View v) {
        super(v);
        imageView = (ImageView) v;
    }
}
