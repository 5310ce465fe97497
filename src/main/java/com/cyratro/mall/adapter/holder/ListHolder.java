/*
 * Binds one product grid cell showing the name, price, monthly sales and a thumbnail, and opens
 * ProductDetailsActivity with the goods id when the cell is tapped. The constructor sizes the
 * image once per holder, so it stays square at half the screen width less margins. bind only fills
 * in the data and tags the root view with the item.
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
import com.cyratro.mall.bean.ShopList;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.ScreenUtil;

public class ListHolder extends RecyclerView.ViewHolder {
    private RelativeLayout root;
    private TextView titleText;
    private ImageView iconView;
    private TextView priceText;
    private TextView salesText;

    BaseActivity activity;

    public ListHolder(BaseActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        root = (RelativeLayout) itemView.findViewById(R.id.rl_item_list_all);
        titleText = (TextView) itemView.findViewById(R.id.tv_item_list_title);
        iconView = (ImageView) itemView.findViewById(R.id.iv_item_list_icon);
        priceText = (TextView) itemView.findViewById(R.id.tv_item_list_price);
        salesText = (TextView) itemView.findViewById(R.id.tv_item_list_sales);

        // Both width and height are (screen width - dip2px(36)) / 2; with a width of 1080 and a
        // converted margin of 108 that is (1080 - 108) / 2 = 486. Integer division drops any odd
        // pixel.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((ScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 36.0F)) / 2, (ScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 36.0F)) / 2);
        iconView.setLayoutParams(layoutParams);
    }


    public void bind(ShopList.Shops shops) {
        // Concatenating an empty string turns a null name into the text "null" rather than passing
        // null to setText.
        titleText.setText(shops.getName() + "");
        priceText.setText("￥" + shops.getPrice());
        salesText.setText("月销 " + shops.getMonthSales() + "笔");

        // The tag carries the item to the shared listener, which reads it back from the clicked
        // view.
        root.setTag(shops);
        root.setOnClickListener(clickListener);

        //显示加载商品图片
        ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
                .setTransformation(new GlideRoundTransform(activity))
                .setUrl(shops.getImage()).setImageView(iconView).build();
        ImageLoaderUtil.getInstance().load(activity, imageLoader);

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShopList.Shops bean = (ShopList.Shops) v.getTag();
            Bundle bundle = new Bundle();
            // Sends getGoodsId, not the name, under the key "id" for the detail screen.
            bundle.putString("id", bean.getGoodsId());
            SwapHandle.startActivity(activity, ProductDetailsActivity.class, bundle);
        }
    };
}
