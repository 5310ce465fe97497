/*
 * Shows one unpaid order as a RecyclerView row and turns taps on it into navigation or a status
 * update. bindOrder stores the order in a field, fills the row with one inflated child view per
 * goods line, and wires one shared click listener to the goods area and both buttons. The listener
 * reads the stored order at tap time and opens the order detail screen, the payment screen, or a
 * cancel-reason dialog. Confirming that dialog sends a status update through an OrderModelImpl
 * with this holder as the callback, so the reply comes back to the listener methods at the bottom.
 */
package com.cyratro.mall.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.OrderDetailActivity;
import com.cyratro.mall.activity.PayOrderActivity;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventTwo;
import com.cyratro.mall.model.impl.OrderModelImpl;
import com.cyratro.mall.model.listener.OnOrderStatusListener;

import de.greenrobot.event.EventBus;

import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * Built with a plain Context, which is used for inflating child rows, loading images, showing the
 * dialog and starting screens.
 */
public class PayOrderHolder extends RecyclerView.ViewHolder implements OnOrderStatusListener {
    private TextView timeView;
    private TextView statusView;
    private LinearLayout itemContainer;
    private TextView totalPriceView;
    private TextView totalCountView;
    private TextView firstButton;
    private TextView secondButton;
    /**
     * Key under which the whole order is passed to the detail screen; RecOrderHolder uses the same
     * key string.
     */
    public static final String ORDER_LIST_BEAN_KEY = "orderListBean";
    Context context;
    /**
     * The order most recently bound; the click handlers and the cancel request all read it, so a
     * tap acts on the order the row currently shows.
     */
    OrderBean.OrderListBean order;

    public PayOrderHolder(View view, Context context) {
        super(view);
        this.context = context;
        timeView = (TextView) view.findViewById(R.id.tv_item_top_time);
        statusView = (TextView) view.findViewById(R.id.tv_item_top_states);
        itemContainer = (LinearLayout) view.findViewById(R.id.ll_item_container);
        totalPriceView = (TextView) view.findViewById(R.id.tv_price_total);
        totalCountView = (TextView) view.findViewById(R.id.tv_count_total);
        firstButton = (TextView) view.findViewById(R.id.tv_item_first);
        secondButton = (TextView) view.findViewById(R.id.tv_item_second);
    }

    /**
     * Must run before any click is handled, since every handler uses the order stored here.
     */
    public void bindOrder(OrderBean.OrderListBean orderBean) {
        order = orderBean;
        // Holders are recycled across rows, so the previous order's goods views are dropped first;
        // without this, children from earlier orders would pile up in the container.
        itemContainer.removeAllViews();
        // One child row per shop list entry; an empty list leaves the container empty and the
        // count line reads "共 0 件商品".
        for (int i = 0; i < orderBean.getShoplist().size(); i++) {
            // Inflated without a parent and attached by the addView call at the end of the loop.
            View childView = LayoutInflater.from(context).inflate(R.layout.item_order_child, null);
            ImageView childImageView = (ImageView) childView.findViewById(R.id.iv_item_order_icon);
            TextView childTitleView = (TextView) childView.findViewById(R.id.tv_item_order_title);
            childTitleView.setText(orderBean.getShoplist().get(i).getGoodsName());
            TextView childCountView = (TextView) childView.findViewById(R.id.tv_item_order_goodsamount);
            childCountView.setText("x " + orderBean.getShoplist().get(i).getGoodsNumber());
            childCountView.setTextColor(Color.parseColor("#e73044"));
            TextView childAttrView = (TextView) childView.findViewById(R.id.tv_item_order_goodsattr);
            childAttrView.setText(orderBean.getShoplist().get(i).getGoodsAttr());
            TextView childPriceView = (TextView) childView.findViewById(R.id.tv_item_order_price);
            childPriceView.setText("￥" + orderBean.getShoplist().get(i).getGoodsPrice());
            // Each thumbnail shows the loading placeholder until the goods image arrives, and is
            // drawn with rounded corners.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .setPlaceholderRes(R.drawable.icon_default_loading_network)//加载时图片
                    .setTransformation(new GlideRoundTransform(context))//圆角大小
                    .setUrl(orderBean.getShoplist().get(i).getGoodsThumb())//加载地址
                    .setImageView(childImageView)
                    .build();
            ImageLoaderUtil.getInstance().load(context, imageLoader);
            itemContainer.addView(childView);
        }
        firstButton.setText("立即支付");
        secondButton.setText("取消订单");

        // Both buttons are made visible on every bind, whatever the order holds.
        firstButton.setVisibility(View.VISIBLE);
        secondButton.setVisibility(View.VISIBLE);
        statusView.setText("待付款");
        timeView.setText(orderBean.getTimeKey());
        totalPriceView.setText("合计: ￥" + orderBean.getGoodsAmount());
        // Counts goods lines, not units: two lines with quantities 3 and 1 give "共 2 件商品".
        totalCountView.setText("共 " + orderBean.getShoplist().size() + " 件商品");
        // All three views share one listener, which tells them apart by view id.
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
                    SwapHandle.startActivity(context, OrderDetailActivity.class, bundle);
                    break;
                case R.id.tv_item_first:
                    Bundle payBundle = new Bundle();
                    // The payment screen gets only id, number and amount, wrapped in a
                    // CusOrderInfo under "pay_info"; the amount here comes from getOrderAmount,
                    // while the row's total shows getGoodsAmount.
                    OrderBean.CusOrderInfo cusOrderInfo = new OrderBean.CusOrderInfo();
                    cusOrderInfo.setCusOrderId(order.getOrderId());
                    cusOrderInfo.setCusOrderNum(order.getOrderNum());
                    cusOrderInfo.setOrderMoney(order.getOrderAmount());
                    payBundle.putSerializable("pay_info", cusOrderInfo);
                    SwapHandle.startActivity(context, PayOrderActivity.class, payBundle);
                    break;
                case R.id.tv_item_second:
                    showCancelReasonDialog();
                    break;
            }
        }
    };

    // index of the cancel reason picked in the dialog
    int selectedReason = 0;

    final void showCancelReasonDialog() {
        // The reasons appear as a single-choice list; passing 0 as the checked index preselects
        // the first one, matching the starting value of selectedReason.
        String[] items = {"现在不想购买", "收货人信息有误,重新填写", "价格波动太大了", "其他原因"};
        AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle("请选择取消订单的原因").
                setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items, so choosing "其他原因" stores 3.
                        selectedReason = which;
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the order's id and current status together with "2"; the reply is
                        // delivered to this holder's onSuccess or onFailure.
                        orderModel.updateOrderStatus(order.getOrderId(), order.getOrderStatus(), "2", PayOrderHolder.this);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Each holder owns its own model instance and passes itself as the callback.
     */
    final OrderModelImpl orderModel = new OrderModelImpl();

    /**
     * onStart, onFailure and onFinish do nothing, so a failed request leaves the row as it was.
     */
    @Override
    public void onStart() {

    }

    /**
     * Runs only on success. It shows the server's message, then posts a new OrderEventTwo on the
     * default EventBus.
     */
    @Override
    public void onSuccess(BaseBean baseBean, String action) {
        ToastUtil.getInstance().show(baseBean.getRetMessage());
        // The holder does not rebind or change its own row after success.
        EventBus.getDefault().post(new OrderEventTwo());
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {

    }
}
