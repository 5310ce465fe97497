/*
 * Shows one goods line of an order awaiting evaluation and opens EvaluateActivity for it. bind
 * keeps the parent order in a field and stores the goods entry as the evaluate button's tag.
 * onClick reads both back and passes them in a Bundle under "totalbean" and "orderListBean".
 */
package com.cyratro.mall.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.EvaluateActivity;
import com.cyratro.mall.bean.EvaluateListBean;
import com.cyratro.mall.bean.OrderBean;

import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

/**
 * 待评价订单商品holder类
 */
public class EvaOrderListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView iconView;
    private TextView titleText;
    private TextView priceText;
    private TextView numText;
    private TextView evaluateText;
    /**
     * 上下文
     */
    private Context context;

    public EvaOrderListHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        iconView = (ImageView) itemView.findViewById(R.id.iv_item_goods_icon);
        titleText = (TextView) itemView.findViewById(R.id.tv_item_goods_title);
        priceText = (TextView) itemView.findViewById(R.id.tv_item_goods_price);
        numText = (TextView) itemView.findViewById(R.id.tv_item_goods_num);
        evaluateText = (TextView) itemView.findViewById(R.id.tv_item_goods_evaluate);
    }


    /**
     * Replaced on every bind, so a click sends the order from the latest bind together with the
     * tag set in that same call.
     */
    private OrderBean.OrderListBean order;

    public void bind(EvaluateListBean.TotalEntity totalEntity, OrderBean.OrderListBean order) {
        this.order = order;
        titleText.setText(totalEntity.getGoodsName());
        priceText.setText("￥" + totalEntity.getGoodsPrice());
        numText.setText("x " + totalEntity.getGoodsNumber());
        evaluateText.setOnClickListener(this);
        // The goods entry travels on the view tag rather than in a field, and onClick reads it
        // back from evaluateText rather than from the clicked view.
        evaluateText.setTag(totalEntity);
        //显示加载商品图片
        ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
                .setTransformation(new GlideRoundTransform(context))
                .setUrl(totalEntity.getGoodsThumb()).setImageView(iconView).build();
        ImageLoaderUtil.getInstance().load(context, imageLoader);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_goods_evaluate:
                EvaluateListBean.TotalEntity totalEntity = (EvaluateListBean.TotalEntity) evaluateText.getTag();
                // A null tag, as before any bind, makes the click a no-op instead of opening the
                // screen without goods data.
                if (null != totalEntity) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("totalbean", totalEntity);
                    bundle.putSerializable("orderListBean", order);
                    SwapHandle.startActivity(context, EvaluateActivity.class, bundle);
                }
                break;
        }
    }
}
