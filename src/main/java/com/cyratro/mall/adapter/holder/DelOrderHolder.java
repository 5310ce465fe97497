/*
 * Renders one order awaiting shipment: a header with the order time and a fixed status label, one
 * child row per goods line, totals, and a logistics button. bind stores the order, rebuilds the
 * child rows and attaches the shared click listener. That listener opens logistics tracking from
 * the first button or order details from the item container, and in both cases it passes the
 * stored order bean under ORDER_LIST_BEAN_KEY. The constructor needs the given context to be a
 * BaseActivity, and the activity is used for inflating, image loading and starting screens.
 */
package com.cyratro.mall.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.LogisticsListActivity;
import com.cyratro.mall.activity.OrderDetailActivity;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.model.impl.OrderModelImpl;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

public class DelOrderHolder extends RecyclerView.ViewHolder {

    /**
     * Bundle key used for both screens this holder opens, so a receiver has to read the order
     * under this exact key.
     */
    public static final String ORDER_LIST_BEAN_KEY = "orderListBean";
    /**
     * Written by bind and read by the listener at tap time, so a tap always sends the order of the
     * latest bind.
     */
    OrderBean.OrderListBean order;
    BaseActivity activity;

    private TextView timeView;
    private TextView statusView;
    private LinearLayout itemContainer;
    private TextView totalPriceView;
    private TextView totalCountView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;

    private final OrderModelImpl orderModel = new OrderModelImpl();
    /**
     * A single listener instance shared by the container and the buttons, which tells them apart
     * by view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_item_first://查看物流按钮
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, LogisticsListActivity.class, bundle);
                    break;
                case R.id.ll_item_container://查看订单详情
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, OrderDetailActivity.class, bundle1);
                    break;
            }
        }
    };

    public DelOrderHolder(View view, Context context) {
        super(view);
        // The cast throws ClassCastException unless the context is a BaseActivity, for example
        // when an application context is passed.
        activity = (BaseActivity) context;
        timeView = (TextView) view.findViewById(R.id.tv_item_top_time);
        statusView = (TextView) view.findViewById(R.id.tv_item_top_states);
        itemContainer = (LinearLayout) view.findViewById(R.id.ll_item_container);
        totalPriceView = (TextView) view.findViewById(R.id.tv_price_total);
        totalCountView = (TextView) view.findViewById(R.id.tv_count_total);
        firstButton = (TextView) view.findViewById(R.id.tv_item_first);
        secondButton = (TextView) view.findViewById(R.id.tv_item_second);
        thirdButton = (TextView) view.findViewById(R.id.tv_item_third);
    }

    public void bind(OrderBean.OrderListBean orderListBean) {

        this.order = orderListBean;
        // Clearing first keeps a recycled holder from stacking the previous order's goods rows
        // above this order's.
        itemContainer.removeAllViews();
        // One child row per goods line, appended in list order. An empty list leaves the container
        // empty but still fills in the totals.
        for (int i = 0; i < orderListBean.getShoplist().size(); i++) {
            // A null parent means the row gets default params when added to the container.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_child, null);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_item_order_icon);
            TextView nameView = (TextView) view.findViewById(R.id.tv_item_order_title);
            nameView.setText(orderListBean.getShoplist().get(i).getGoodsName());

            TextView amountView = (TextView) view.findViewById(R.id.tv_item_order_goodsamount);
            // Shows the quantity after "x ", so a quantity of 2 reads "x 2", in a fixed red colour
            // set on every row.
            amountView.setText("x " + orderListBean.getShoplist().get(i).getGoodsNumber());
            amountView.setTextColor(Color.parseColor("#e73044"));
            TextView attrView = (TextView) view.findViewById(R.id.tv_item_order_goodsattr);
            attrView.setText(orderListBean.getShoplist().get(i).getGoodsAttr());
            TextView priceView = (TextView) view.findViewById(R.id.tv_item_order_price);
            priceView.setText("￥" + orderListBean.getShoplist().get(i).getGoodsPrice());
            ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
                    .setTransformation(new GlideRoundTransform(activity))
                    .setUrl(orderListBean.getShoplist().get(i).getGoodsThumb())
                    .setImageView(iconView)
                    .build();
            ImageLoaderUtil.getInstance().load(activity, imageLoader);
            itemContainer.addView(view);
        }
        // Label, visibility and status are set on every bind, so a recycled holder cannot keep
        // text or visibility from an earlier bind.
        firstButton.setText("查看物流");
        firstButton.setVisibility(View.VISIBLE);
        statusView.setText("待发货");
        timeView.setText(orderListBean.getTimeKey());
        // The total comes straight from the order's goods amount and is not summed from the child
        // rows.
        totalPriceView.setText("合计: ￥" + orderListBean.getGoodsAmount());
        // Counts goods lines, not units. Two lines of 3 and 1 units show 2.
        totalCountView.setText("共 " + orderListBean.getShoplist().size() + " 件商品");
        // The child rows have no listener of their own, so a tap anywhere in the rows reaches this
        // container and opens the details.
        itemContainer.setOnClickListener(clickListener);//查看订单详情
        firstButton.setOnClickListener(clickListener);//查看物流
        secondButton.setOnClickListener(clickListener);

    }

}
