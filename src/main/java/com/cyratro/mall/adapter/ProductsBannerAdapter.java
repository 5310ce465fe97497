/*
 * Feeds a recycling banner pager with product image URLs, building a fresh ImageView for each page
 * and opening a full-size photo viewer on tap. In infinite mode getCount reports
 * Integer.MAX_VALUE, and getRealPosition folds every pager position back onto the image list. The
 * real index is stored as the view's tag, so onClick can pass it, together with the image list, to
 * the viewer.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.ShowPhotosActivity;

import io.zcg.autoscrollviewpager.RecyclingPagerAdapter;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情Banner
 */

public class ProductsBannerAdapter extends RecyclingPagerAdapter implements View.OnClickListener {

    public Context context;
    private List<String> images;
    /**
     * Off by default. setInfinite returns the adapter, so it can be chained after the constructor.
     */
    private boolean infinite = false;

    public ProductsBannerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new view is made on every call, and the recycled view argument is not used.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ImageLoader imageLoader = new ImageLoader.Builder()
                .setPlaceholderRes(R.drawable.icon_default_loading_network)
                .setTransformation(new GlideRoundTransform(context))
                .setUrl(images.get(getRealPosition(position)))
                .setImageView(imageView)
                .build();
        ImageLoaderUtil.getInstance().load(context, imageLoader);
        imageView.setTag(getRealPosition(position));
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public int getCount() {
        return infinite ? Integer.MAX_VALUE : images.size();
    }


    public int getRealPosition(int position) {
        // Takes the position modulo the list size, so with 3 images position 7 maps to 1; the list
        // must then hold at least one URL. Outside infinite mode the position is returned
        // unchanged.
        return infinite ? position % images.size() : position;
    }

    /**
     * @param infinite 设置轮播是否无限循环
     */
    public ProductsBannerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    public boolean isInfinite() {
        return infinite;
    }

    /**
     * 点击后预览大图
     */
    @Override
    public void onClick(View image) {
        Bundle bundle = new Bundle();
        // The tag is the real index set in getView, so the viewer opens at the image that was
        // tapped.
        bundle.putInt("position", (Integer) image.getTag());
        // The cast requires the list given to the constructor to be an ArrayList.
        bundle.putStringArrayList("images", (ArrayList<String>) images);
        SwapHandle.startActivity(context, ShowPhotosActivity.class, bundle);
    }

}
