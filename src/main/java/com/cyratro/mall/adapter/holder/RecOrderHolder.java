/*
 * Shows one order that is waiting for receipt as a RecyclerView row and handles its taps.
 * bindOrder stores the order, builds one child view per goods line and wires a shared listener to
 * the goods area and the first two buttons. The listener opens the order detail screen, opens the
 * logistics list, or asks for confirmation in an AlertView. On confirm, the order is kept in
 * confirmedOrder and a status update goes out through an OrderModelImpl with this holder as the
 * callback. Success shows the server message, posts an OrderEventFour and opens the trade-success
 * screen; any failure shows the network error text.
 */
package com.cyratro.mall.adapter.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.LogisticsListActivity;
import com.cyratro.mall.activity.OrderDetailActivity;
import com.cyratro.mall.activity.TradeSuccessActivity;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventFour;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderStatusListener;

import de.greenrobot.event.EventBus;

import io.zcg.alertview.AlertView;
import io.zcg.alertview.OnItemClickListener;
import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * Takes a BaseActivity rather than a plain Context because the confirm dialog is built with the
 * activity's window.
 */
public class RecOrderHolder extends RecyclerView.ViewHolder implements OnOrderStatusListener {
    private RelativeLayout topLayout;
    private TextView timeView;
    private TextView statusView;
    private LinearLayout itemContainer;
    private TextView totalPriceView;
    private TextView totalCountView;
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private LinearLayout itemLayout;
    /**
     * Same key string as PayOrderHolder; used here for the detail, logistics and trade-success
     * screens.
     */
    public static final String ORDER_LIST_BEAN_KEY = "orderListBean";
    BaseActivity activity;
    /**
     * The most recently bound order, read by the click listener at tap time.
     */
    OrderBean.OrderListBean order;

    public RecOrderHolder(View view, BaseActivity activity) {
        super(view);
        this.activity = activity;
        itemLayout = (LinearLayout) view.findViewById(R.id.ll_order_item);
        topLayout = (RelativeLayout) view.findViewById(R.id.rl_item_top);

        timeView = (TextView) view.findViewById(R.id.tv_item_top_time);
        statusView = (TextView) view.findViewById(R.id.tv_item_top_states);
        itemContainer = (LinearLayout) view.findViewById(R.id.ll_item_container);
        totalPriceView = (TextView) view.findViewById(R.id.tv_price_total);
        totalCountView = (TextView) view.findViewById(R.id.tv_count_total);
        firstButton = (TextView) view.findViewById(R.id.tv_item_first);
        secondButton = (TextView) view.findViewById(R.id.tv_item_second);
        thirdButton = (TextView) view.findViewById(R.id.tv_item_third);
    }

    /**
     * Must run before any click is handled, because the listener and the confirm dialog use the
     * order stored here.
     */
    public void bindOrder(OrderBean.OrderListBean orderBean) {
        order = orderBean;
        // Recycled holders still hold the previous order's goods views, so they are cleared before
        // new ones are added.
        itemContainer.removeAllViews();
        // One child per shop list entry; with an empty list the container stays empty and the
        // count reads 0.
        for (int i = 0; i < orderBean.getShoplist().size(); i++) {
            View childView = LayoutInflater.from(activity).inflate(R.layout.item_order_child, null);
            TextView childTitleView = (TextView) childView.findViewById(R.id.tv_item_order_title);
            childTitleView.setText(orderBean.getShoplist().get(i).getGoodsName());
            TextView childCountView = (TextView) childView.findViewById(R.id.tv_item_order_goodsamount);
            childCountView.setText("x " + orderBean.getShoplist().get(i).getGoodsNumber());
            childCountView.setTextColor(Color.parseColor("#e73044"));
            TextView childAttrView = (TextView) childView.findViewById(R.id.tv_item_order_goodsattr);
            childAttrView.setText(orderBean.getShoplist().get(i).getGoodsAttr());
            TextView childPriceView = (TextView) childView.findViewById(R.id.tv_item_order_price);
            childPriceView.setText("￥" + orderBean.getShoplist().get(i).getGoodsPrice());
            ImageView childImageView = (ImageView) childView.findViewById(R.id.iv_item_order_icon);
            // Rounded thumbnail with the loading placeholder shown until the goods image arrives.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .setPlaceholderRes(R.drawable.icon_default_loading_network)//加载时图片
                    .setTransformation(new GlideRoundTransform(activity))//圆角大小
                    .setUrl(orderBean.getShoplist().get(i).getGoodsThumb())//加载地址
                    .setImageView(childImageView)
                    .build();
            ImageLoaderUtil.getInstance().load(activity, imageLoader);
            itemContainer.addView(childView);
        }
        firstButton.setText("确认收货");
        secondButton.setText("查看物流");
        // Only the first two buttons get text, visibility and a listener on each bind; the third
        // button is left as the layout defines it.
        firstButton.setVisibility(View.VISIBLE);
        secondButton.setVisibility(View.VISIBLE);
        statusView.setText("待收货");
        timeView.setText(orderBean.getTimeKey());
        totalPriceView.setText("合计: ￥" + orderBean.getGoodsAmount());
        // Counts goods lines, not units: lines with quantities 2 and 5 give "共 2 件商品".
        totalCountView.setText("共 " + orderBean.getShoplist().size() + " 件商品");
        // One listener is shared by all wired views and dispatches on view id.
        itemContainer.setOnClickListener(clickListener);
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_item_container:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, OrderDetailActivity.class, bundle);
                    break;
                case R.id.tv_item_first:
                    showConfirmReceiptDialog();
                    break;
                case R.id.tv_item_second:
                    // The logistics screen receives the whole order under the same key as the
                    // detail screen.
                    Bundle secondBundle = new Bundle();
                    secondBundle.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, LogisticsListActivity.class, secondBundle);
                    break;
            }
        }
    };

    final void showConfirmReceiptDialog() {
        // Button labels are passed in order, so "取消" is the first entry and "确认" the second.
        AlertView alertView = new AlertView("确认收货", null, null, null,
                new String[]{"取消", "确认"},
                activity, activity.getWindow(), AlertView.Style.Alert, new OnItemClickListener() {
            // position 1 is the confirm button
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    // The current status is sent with "3"; the reply arrives in this holder's
                    // onSuccess or onFailure, which keep to the order confirmed here.
                    confirmedOrder = order;
                    orderModel.updateOrderStatus(order.getOrderId(), order.getOrderStatus(), "3", RecOrderHolder.this);
                }
            }
        });
        alertView.setCancelable(true).show();
    }

    /**
     * Each holder owns its own model instance and passes itself as the callback.
     */
    final OrderModelImpl orderModel = new OrderModelImpl();

    /**
     * The order whose receipt was confirmed last; the row may be bound to another by the reply.
     */
    OrderBean.OrderListBean confirmedOrder;

    /**
     * onStart and onFinish do nothing; only the outcome callbacks act.
     */
    @Override
    public void onStart() {

    }

    /**
     * Steps run in this order: toast, an OrderEventFour posted, then the trade-success screen
     * with the confirmed order under ORDER_LIST_BEAN_KEY.
     */
    @Override
    public void onSuccess(BaseBean baseBean, String action) {
        ToastUtil.getInstance().show(baseBean.getRetMessage());
        EventBus.getDefault().post(new OrderEventFour());
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_LIST_BEAN_KEY, confirmedOrder);
        SwapHandle.startActivity(activity, TradeSuccessActivity.class, bundle);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Every failure, whatever the exception, shows the same network error text.
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {

    }
}
