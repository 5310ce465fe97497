/*
 * Lays out feedback photos as square image tiles in a grid and binds each tile to its photo's
 * bitmap. The photo list belongs to FeedBackActivity and is read directly, so the activity's
 * changes show up once it notifies this adapter. Clicking the last tile, when it is not a selected
 * photo, opens an action sheet built with the activity.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratro.mall.activity.FeedBackActivity;
import com.cyratro.mall.adapter.holder.FeedBackHolder;
import com.cyratro.mall.bean.FeedbackPhoto;

import java.util.List;

import io.zcg.alertview.AlertView;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.ScreenUtil;

/**
 * 反馈图片：已选的照片，最后一格为添加按钮，点击后选择拍照或相册
 */
public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackHolder> {
    /**
     * Shared with the caller, not copied; the count follows its size, and a null list shows no
     * tiles.
     */
    private List<FeedbackPhoto> photos;
    private FeedBackActivity activity;

    public FeedBackAdapter(List<FeedbackPhoto> photos, FeedBackActivity activity) {
        this.photos = photos;
        this.activity = activity;
    }

    @Override
    public FeedBackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row width is the screen width less a fixed dp amount, and each tile is a third of
        // it: a 720 px row gives 240 px square tiles.
        int rowWidth = ScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 120);
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GridLayoutManager.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(rowWidth / 3, rowWidth / 3);
        // The side margins are added outside the tile size, not taken from it.
        layoutParams.setMargins(DensityUtil.dip2px(activity, 15), 0, DensityUtil.dip2px(activity, 15), 0);
        view.setLayoutParams(layoutParams);
        return new FeedBackHolder(view);
    }

    @Override
    public void onBindViewHolder(final FeedBackHolder holder, int position) {
        // Every bind sets a fresh listener, so a recycled tile never keeps the previous photo's
        // handler.
        holder.imageView.setImageBitmap(photos.get(position).getBitmap());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile, which is the last and not selected, opens the picker.
                int index = holder.getAdapterPosition();
                // The index is read at click time instead of using the bound position, which can
                // be stale once items have moved.
                if (index == photos.size() - 1 && !photos.get(index).isSelected()) {
                    new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}, activity,
                            activity.getWindow(), AlertView.Style.ActionSheet, activity).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos != null ? photos.size() : 0;
    }
}
