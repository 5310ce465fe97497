/*
 * Feeds the home banner pager. Each page is an ImageView that loads its banner picture through
 * ImageLoaderUtil and, on click, opens ProductDetailsActivity with the banner's goods id. When
 * infinite is set, the count becomes Integer.MAX_VALUE and realPosition maps every pager position
 * back into the list, so the banners repeat in order. The banner is stored on its view under a
 * keyed tag so that onClick knows which product to open.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.ProductDetailsActivity;
import com.cyratro.mall.bean.IndexData;

import java.util.List;

import io.zcg.autoscrollviewpager.RecyclingPagerAdapter;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.swap.SwapHandle;

/**
 * 首页Banner，点击进入对应商品
 */
public class IndexBannerAdapter extends RecyclingPagerAdapter implements View.OnClickListener {
    private Context context;
    private List<IndexData.BannerEntity> banners;
    /**
     * Off by default, so each banner shows once; changing it here does not notify the pager.
     */
    private boolean infinite = false;

    public IndexBannerAdapter(Context context, List<IndexData.BannerEntity> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Recycled pages are reused as ImageViews, and their layout params and scale type are set
        // again anyway.
        ImageView imageView = view != null ? (ImageView) view : new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With infinite on and 3 banners, position 7 maps to 7 % 3 = 1, the second banner.
        IndexData.BannerEntity banner = banners.get(realPosition(position));
        ImageLoader imageLoader = new ImageLoader.Builder()
                .setPlaceholderRes(R.drawable.icon_default_loading_banner)
                .setUrl(banner.getImage())
                .setImageView(imageView)
                .build();
        ImageLoaderUtil.getInstance().load(context, imageLoader);
        // Glide keeps its request in the plain tag of a view it loads into.
        imageView.setTag(R.id.asvp_index_banner, banner);
        // One adapter instance listens for all pages; the banner is read from the tag at click
        // time.
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public int getCount() {
        // A count of Integer.MAX_VALUE lets the pager keep scrolling forward, and realPosition
        // folds each position back into the list.
        return infinite ? Integer.MAX_VALUE : banners.size();
    }

    /**
     * In infinite mode the banner list must hold at least one entry, since the modulo divides by
     * its size.
     */
    public int realPosition(int position) {
        return infinite ? position % banners.size() : position;
    }

    /**
     * @param infinite 设置轮播是否无限循环
     */
    public IndexBannerAdapter setInfinite(boolean infinite) {
        // Returns this so the call can be chained after the constructor.
        this.infinite = infinite;
        return this;
    }

    @Override
    public void onClick(View image) {
        Bundle bundle = new Bundle();
        // The cast relies on getView having tagged this view with its banner.
        bundle.putString("id", ((IndexData.BannerEntity) image.getTag(R.id.asvp_index_banner)).getGoodsId());
        SwapHandle.startActivity(context, ProductDetailsActivity.class, bundle);
    }
}
