/*
 * Binds one order line item into a logistics list row and opens the logistics screen when the
 * row's evaluate label is tapped. The constructor looks up the row's views once, and bindData
 * fills them. bindData also stores the bean as the evaluate label's tag, which onClick later reads
 * back, so a click only forwards an item after bindData has run.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.LogisticsActivity;
import com.cyratro.mall.bean.OrderBean;

import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

/**
 * 物流中心-商品列表 ViewHolder
 */

public class LogisticsListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView icon;
    private TextView title;
    private TextView price;
    private TextView num;
    private TextView evaluate;
    /**
     * Used both for loading the thumbnail and for starting the next activity.
     */
    private Context context;


    public LogisticsListHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        icon = (ImageView) itemView.findViewById(R.id.iv_item_goods_icon);
        title = (TextView) itemView.findViewById(R.id.tv_item_goods_title);
        price = (TextView) itemView.findViewById(R.id.tv_item_goods_price);
        num = (TextView) itemView.findViewById(R.id.tv_item_goods_num);
        evaluate = (TextView) itemView.findViewById(R.id.tv_item_goods_evaluate);
    }

    /**
     * Runs on every bind, including when a recycled holder is reused, so every text, the tag and
     * the image are overwritten with the new item; a goods number of 3 shows as "x 3".
     */
    public void bindData(OrderBean.OrderListBean.OrderDetailBean detailBean) {
        title.setText(detailBean.getGoodsName());
        price.setText("￥" + detailBean.getGoodsPrice());
        num.setText("x " + detailBean.getGoodsNumber());

        evaluate.setOnClickListener(this);
        // The tag carries the bean to onClick; without it the click would have no item to forward.
        evaluate.setTag(detailBean);

        // Loads the thumbnail URL into icon through the shared loader, with a rounded-corner
        // transform.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .setTransformation(new GlideRoundTransform(context))
                .setUrl(detailBean.getGoodsThumb())
                .setImageView(icon)
                .build();
        ImageLoaderUtil.getInstance().load(context, imageLoader);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_item_goods_evaluate:
                OrderBean.OrderListBean.OrderDetailBean orderDetailBean = (OrderBean.OrderListBean.OrderDetailBean) evaluate.getTag();
                // A null tag, as before any bind, makes the click do nothing.
                if (orderDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderDatailBean", orderDetailBean);
                    SwapHandle.startActivity(context, LogisticsActivity.class, bundle);
                }
                break;
        }
    }
}
