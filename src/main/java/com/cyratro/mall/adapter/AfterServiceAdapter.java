/*
 * Shows feedback photos as square image cells in a grid and reacts to taps on them. Cell size is
 * worked out from the screen width when each holder is created. Each tap reads the cell's position
 * back from its tag. A tap on the last cell, if it is not selected, opens an action sheet with
 * camera and album choices, with the activity passed as its listener.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratro.mall.activity.AfterServiceActivity;
import com.cyratro.mall.adapter.holder.AfterServiceHolder;
import com.cyratro.mall.bean.FeedbackPhoto;

import io.zcg.alertview.AlertView;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ScreenUtil;
import io.zcg.lib.util.ToastUtil;

import java.util.List;

public class AfterServiceAdapter extends RecyclerView.Adapter<AfterServiceHolder> {
    AfterServiceActivity activity;
    List<FeedbackPhoto> photos;

    public AfterServiceAdapter(List<FeedbackPhoto> list, AfterServiceActivity activity) {
        this.photos = list;
        this.activity = activity;
    }

    @Override
    public AfterServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row width is the screen width minus 120 dp. If dip2px(120) returns 360, a 1080 px
        // screen gives 720, so each cell is 240 px square.
        int rowWidth = ScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 120);
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(rowWidth / 3, rowWidth / 3);
        // The 15 dp margins on both sides come on top of each cell's width.
        layoutParams.setMargins(DensityUtil.dip2px(activity, 15), 0, DensityUtil.dip2px(activity, 15), 0);
        view.setLayoutParams(layoutParams);
        return new AfterServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(AfterServiceHolder holder, final int position) {
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set below, after this listener is attached but before any tap can
                // happen, so it holds the same bind-time position that the selected check uses.
                int i = (Integer) v.getTag();
                if (photos.get(position).isSelected()) {
                    LogUtil.debug("isPhoto", "click");
                    ToastUtil.getInstance().show("DO WHAT YOU WANT TO DO");
                } else {
                    // Only the last cell opens the picker; taps on other unselected cells do
                    // nothing.
                    if (photos.size() - 1 == i) {
                        new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, activity, activity.getWindow(), AlertView.Style.ActionSheet, activity).show();
                    }
                }

            }
        });
        holder.imageView.setImageBitmap(photos.get(position).getBitmap());
        // Stores the position that the click listener above reads back.
        holder.imageView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }
}
