/*
 * Binds one home-page product card showing the name, thumbnail, shop price and a struck-through
 * market price. The product bean is stored as the card layout's tag. The single clickListener
 * reads it back from the clicked view and opens ProductDetailsActivity with the goods id under
 * "id".
 */
package com.cyratro.mall.adapter.holder;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.ProductDetailsActivity;
import com.cyratro.mall.bean.IndexData;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

/**
 * 首页商品展示holder
 */
public class IndexProductsShowHolder extends RecyclerView.ViewHolder {
    private TextView titleText;
    private ImageView iconView;
    private TextView priceText;
    private TextView salesText;
    private RelativeLayout layout;

    BaseActivity activity;

    public IndexProductsShowHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        titleText = (TextView) itemView.findViewById(R.id.tv_item_index_products_show_title);
        iconView = (ImageView) itemView.findViewById(R.id.iv_item_index_products_show_icon);
        priceText = (TextView) itemView.findViewById(R.id.tv_item_index_products_show_price);
        salesText = (TextView) itemView.findViewById(R.id.tv_item_index_products_show_sales);
        layout = (RelativeLayout) itemView.findViewById(R.id.rl_item_index_products_show_layout);
    }

    public void bind(IndexData.ProductsShow bean) {
        titleText.setText(bean.getGoodsName());
        //显示加载商品图片
        ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
                .setTransformation(new GlideRoundTransform(activity))
                .setUrl(bean.getGoodsThumb()).setImageView(iconView).build();
        ImageLoaderUtil.getInstance().load(activity, imageLoader);

        priceText.setText("￥" + bean.getShopPrice());
        salesText.getPaint().setAntiAlias(true);//设置文字抗锯齿
        // OR-ing keeps the existing paint flags, such as anti-aliasing, and repeating it on every
        // bind leaves the flags unchanged.
        salesText.getPaint().setFlags(salesText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线
        salesText.setText("￥" + bean.getMarketPrice());

        // Because the bean sits on the view, a recycled holder's listener always acts on the
        // product currently shown in that row.
        layout.setTag(bean);
        layout.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast expects the ProductsShow that bind put on layout, the only view this
            // listener is attached to.
            IndexData.ProductsShow bean = (IndexData.ProductsShow) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getGoodsId());
            SwapHandle.startActivity(activity, ProductDetailsActivity.class, bundle);
        }
    };
}
