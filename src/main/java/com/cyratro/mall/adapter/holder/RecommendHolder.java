/*
 * Shows one recommended product as a tile and opens its details when tapped. bind fills the title,
 * a rounded thumbnail, the price and the monthly sales, then stores the product as the tag of the
 * tile layout. The shared click listener reads that tag back, so it always uses the product last
 * bound to the tapped tile, and starts the product details screen with the goods id.
 */
package com.cyratro.mall.adapter.holder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.ProductDetailsActivity;
import com.cyratro.mall.bean.Products;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

public class RecommendHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;
    private TextView titleView;
    private TextView priceView;
    private TextView salesView;
    private RelativeLayout layout;
    BaseActivity activity;

    /**
     * The activity is used both for loading images and for starting the details screen.
     */
    public RecommendHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        titleView = (TextView) itemView.findViewById(R.id.tv_item_recommend_title);
        iconView = (ImageView) itemView.findViewById(R.id.iv_item_recommend_icon);
        priceView = (TextView) itemView.findViewById(R.id.tv_item_recommend_price);
        salesView = (TextView) itemView.findViewById(R.id.tv_item_recommend_sales);
        layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_recommend_layout);
    }

    public void bind(Products.ProductsRecommend productsRecommend) {
        titleView.setText(productsRecommend.getName());
        ImageLoader imageLoader = new ImageLoader.Builder()
                .setPlaceholderRes(R.drawable.icon_default_loading_network)//加载时图片
                .setTransformation(new GlideRoundTransform(activity))//圆角大小
                .setUrl(productsRecommend.getImage())//加载地址
                .setImageView(iconView).build();
        ImageLoaderUtil.getInstance().load(activity, imageLoader);
        priceView.setText("￥" + productsRecommend.getPrice());
        // A monthly sales value of 120 gives "月销 120笔".
        salesView.setText("月销 " + productsRecommend.getMonthSales() + "笔");
        // The product rides on the view tag, so the one shared listener needs no field; each bind
        // replaces the tag, so a recycled tile opens its current product.
        layout.setTag(productsRecommend);
        layout.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is read back as the type stored in bind.
            Products.ProductsRecommend productsRecommend = (Products.ProductsRecommend) view.getTag();
            Bundle bundle = new Bundle();
            // Only the goods id is passed on, as a string under "id".
            bundle.putString("id", productsRecommend.getGoodsId());
            SwapHandle.startActivity(activity, ProductDetailsActivity.class, bundle);
        }
    };
}
