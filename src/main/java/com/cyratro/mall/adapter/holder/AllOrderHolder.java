/*
 * Binds one order to a list row and turns the row's taps into navigation or order-status requests.
 * bindData fills the product rows, the totals and up to three action buttons from the order's
 * status code. It stores the order and status in fields that the shared click listener and the
 * dialogs read later; the listeners are attached only in bindData. A button tap either opens
 * another screen with the order in a Bundle or shows a cancel, delete or confirm-receipt dialog.
 * Confirming a dialog calls OrderModelImpl.updateOrderStatus with this holder as listener, and
 * onSuccess shows the server message, posts OrderEventOne and, for action "3", opens the
 * trade-success screen.
 */
package com.cyratro.mall.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.EvaluateListActivity;
import com.cyratro.mall.activity.LogisticsListActivity;
import com.cyratro.mall.activity.OrderDetailActivity;
import com.cyratro.mall.activity.PayOrderActivity;
import com.cyratro.mall.activity.TradeSuccessActivity;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventOne;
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
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * 所有订单
 */
public class AllOrderHolder extends RecyclerView.ViewHolder implements OnOrderStatusListener {

    /**
     * Host screen, used as the Context for inflating views, loading images, building dialogs and
     * starting activities.
     */
    BaseActivity activity;
    /**
     * Status code of the bound order. bindData replaces null with an empty string, so once a row
     * is bound the click listener's equals calls always run on a non-null value.
     */
    String orderStatus;
    private LinearLayout itemContainer;
    private TextView timeText, statusText, priceTotalText, countTotalText;
    private TextView firstButton, secondButton, thirdButton;
    /**
     * Order from the latest bindData call. The click listener and the dialogs read it at tap time,
     * so a recycled holder acts on the order it currently shows.
     */
    OrderBean.OrderListBean orderBean;
    /**
     * Index of the reason picked in showCancelReasonDialog. It starts at 0 to match the dialog's
     * default checked item.
     */
    int selectedReason = 0;

    /**
     * One model per holder. Every update call passes this holder as the listener, so the results
     * arrive in onSuccess and onFailure.
     */
    final OrderModelImpl orderModel = new OrderModelImpl();

    public AllOrderHolder(View itemView, Context context) {
        super(itemView);
        // The Context must be a BaseActivity, otherwise this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        timeText = (TextView) itemView.findViewById(R.id.tv_item_top_time);
        statusText = (TextView) itemView.findViewById(R.id.tv_item_top_states);
        itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_container);
        priceTotalText = (TextView) itemView.findViewById(R.id.tv_price_total);
        countTotalText = (TextView) itemView.findViewById(R.id.tv_count_total);
        firstButton = (TextView) itemView.findViewById(R.id.tv_item_first);
        secondButton = (TextView) itemView.findViewById(R.id.tv_item_second);
        thirdButton = (TextView) itemView.findViewById(R.id.tv_item_third);
    }

    @SuppressWarnings("unchecked")
    public void bindData(OrderBean.OrderListBean orderListBean) {
        orderBean = orderListBean;
        orderStatus = orderBean.getOrderStatus();
        LogUtil.debug("itemContainer.getChildCount()", "  = " + itemContainer.getChildCount());
        // A recycled holder still holds the product views of the order it showed before, so
        // without this clear the rows would pile up across binds.
        itemContainer.removeAllViews();
        // Inflates one item_order_child view per shop-list entry and fills it with the name, "x "
        // plus the quantity, the attributes and "￥" plus the price.
        for (int i = 0; i < orderListBean.getShoplist().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_child, null);
            ImageView iconImage = (ImageView) view.findViewById(R.id.iv_item_order_icon);
            TextView titleText = (TextView) view.findViewById(R.id.tv_item_order_title);
            titleText.setText(orderListBean.getShoplist().get(i).getGoodsName());
            TextView countText = (TextView) view.findViewById(R.id.tv_item_order_goodsamount);
            countText.setText("x " + orderListBean.getShoplist().get(i).getGoodsNumber());
            TextView chooseText = (TextView) view.findViewById(R.id.tv_item_order_goodsattr);
            chooseText.setText(orderListBean.getShoplist().get(i).getGoodsAttr());
            TextView priceText = (TextView) view.findViewById(R.id.tv_item_order_price);
            priceText.setText("￥" + orderListBean.getShoplist().get(i).getGoodsPrice());

            // The thumbnail loads through the shared ImageLoaderUtil, with a loading placeholder
            // and a rounded-corner transform.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .setPlaceholderRes(R.drawable.icon_default_loading_network)
                    .setTransformation(new GlideRoundTransform(activity))
                    .setUrl(orderListBean.getShoplist().get(i).getGoodsThumb())
                    .setImageView(iconImage)
                    .build();
            ImageLoaderUtil.getInstance().load(activity, imageLoader);

            itemContainer.addView(view);
        }

        // All three buttons are hidden first, so buttons left visible by a previous order's status
        // don't leak into this row.
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
        thirdButton.setVisibility(View.GONE);
        // A null status counts as none: every button stays hidden and the rest is still filled.
        if (orderStatus == null) {
            orderStatus = "";
        }
        // Each status code reveals its own buttons, filled from first to third. For example, "0"
        // shows pay now and cancel order, while "3" shows review, view logistics and delete order.
        // Any code not listed, including the empty string, leaves all three hidden.
        if (orderStatus.equals("0")) {
            firstButton.setText("立即支付");
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setText("取消订单");
            secondButton.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("1")) {
            firstButton.setText("查看物流");
            firstButton.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("2")) {
            firstButton.setText("确认收货");
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setText("查看物流");
            secondButton.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("3")) {
            firstButton.setText("评价晒单");
            secondButton.setText("查看物流");
            thirdButton.setText("删除订单");
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("4")) {
            // no buttons for this status
        } else if (orderStatus.equals("5")) {
            firstButton.setText("查看物流");
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setText("删除订单");
            secondButton.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("6")) {
            firstButton.setText("删除订单");
            firstButton.setVisibility(View.VISIBLE);
        } else if (orderStatus.equals("7")) {
            firstButton.setText("删除订单");
            firstButton.setVisibility(View.VISIBLE);
        }

        statusText.setText(orderListBean.getOrderTitle());
        timeText.setText(orderListBean.getTimeKey());
        priceTotalText.setText("合计: ￥" + orderListBean.getGoodsAmount());
        // Counts shop-list entries, not quantities: two entries of x3 and x1 give "共 2 件商品".
        countTotalText.setText("共 " + orderListBean.getShoplist().size() + " 件商品");
        // One listener instance serves the container and all three buttons and tells them apart by
        // view id.
        itemContainer.setOnClickListener(clickListener);
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
    }

    /**
     * What a button does depends on orderStatus at tap time, in step with the labels bindData gave
     * it. For example, the first button opens PayOrderActivity on "0" and shows the
     * confirm-receipt dialog on "2".
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_item_container:
                    // Tapping anywhere in the product area opens the order detail screen, with the
                    // order passed under "orderListBean".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderListBean", orderBean);
                    SwapHandle.startActivity(activity, OrderDetailActivity.class, bundle);
                    break;
                case R.id.tv_item_first:
                    if (orderStatus.equals("0")) {
                        Bundle alipayBundle = new Bundle();
                        // Copies the order id, number and amount into a CusOrderInfo, which the
                        // payment screen receives under "pay_info".
                        OrderBean.CusOrderInfo cusOrderInfo = new OrderBean.CusOrderInfo();
                        cusOrderInfo.setCusOrderId(orderBean.getOrderId());
                        cusOrderInfo.setCusOrderNum(orderBean.getOrderNum());
                        cusOrderInfo.setOrderMoney(orderBean.getOrderAmount());
                        alipayBundle.putSerializable("pay_info", cusOrderInfo);
                        SwapHandle.startActivity(activity, PayOrderActivity.class, alipayBundle);
                    } else if (orderStatus.equals("1")) {
                        Bundle logBundle = new Bundle();
                        logBundle.putSerializable("orderListBean", orderBean);
                        SwapHandle.startActivity(activity, LogisticsListActivity.class, logBundle);
                    } else if (orderStatus.equals("2")) {
                        showConfirmReceiptDialog();
                    } else if (orderStatus.equals("3")) {
                        Bundle evaluateBundle = new Bundle();
                        evaluateBundle.putSerializable("orderListBean", orderBean);
                        SwapHandle.startActivity(activity, EvaluateListActivity.class, evaluateBundle);
                    } else if (orderStatus.equals("4")) {
                        showDeleteDialog();
                    } else if (orderStatus.equals("5")) {
                        Bundle logBundle2 = new Bundle();
                        logBundle2.putSerializable("orderListBean", orderBean);
                        SwapHandle.startActivity(activity, LogisticsListActivity.class, logBundle2);
                    } else if (orderStatus.equals("6")) {
                        showDeleteDialog();
                    } else if (orderStatus.equals("7")) {
                        showDeleteDialog();
                    }
                    break;
                case R.id.tv_item_second:
                    // For the second button, "0" starts cancellation, "2" and "3" open logistics,
                    // and "4" and "5" ask to delete.
                    if (orderStatus.equals("0")) {
                        showCancelReasonDialog();
                    } else if (orderStatus.equals("1")) {

                    } else if (orderStatus.equals("2")) {
                        Bundle logBundle = new Bundle();
                        logBundle.putSerializable("orderListBean", orderBean);
                        SwapHandle.startActivity(activity, LogisticsListActivity.class, logBundle);
                    } else if (orderStatus.equals("3")) {
                        Bundle logBundle = new Bundle();
                        logBundle.putSerializable("orderListBean", orderBean);
                        SwapHandle.startActivity(activity, LogisticsListActivity.class, logBundle);
                    } else if (orderStatus.equals("4")) {
                        showDeleteDialog();
                    } else if (orderStatus.equals("5")) {
                        showDeleteDialog();
                    } else if (orderStatus.equals("6")) {

                    } else if (orderStatus.equals("7")) {

                    }
                    break;
                // The third button is only shown for "3", and that is the only code it acts on.
                case R.id.tv_item_third:
                    if (orderStatus.equals("0")) {

                    } else if (orderStatus.equals("1")) {

                    } else if (orderStatus.equals("2")) {

                    } else if (orderStatus.equals("3")) {
                        showDeleteDialog();
                    } else if (orderStatus.equals("4")) {

                    } else if (orderStatus.equals("5")) {

                    } else if (orderStatus.equals("6")) {

                    } else if (orderStatus.equals("7")) {

                    }
                    break;
            }
        }
    };


    /**
     * Shows a single-choice list of four reasons with the first preselected. Confirm sends action
     * "2" with the order's id and current status, and the cancel button only closes the dialog.
     */
    final void showCancelReasonDialog() {
        final String[] items = {"现在不想购买", "收货人信息有误,重新填写", "价格波动太大了", "其他原因"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("请选择取消订单的原因")
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {//第二个参数表示默认情况下选中条目的索引值，从零开始表示默认选择第一条目
                    //第二个参数表示选中条目的索引值,第一个条目就是0，以此类推
                    public void onClick(DialogInterface dialog, int which) {
                        selectedReason = which;//记录用户选择的条目索引
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确认按钮
                    public void onClick(DialogInterface dialog, int which) {//确认按钮的点击事件
                        orderModel.updateOrderStatus(orderBean.getOrderId(), orderBean.getOrderStatus(), "2", AllOrderHolder.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
                    public void onClick(DialogInterface dialog, int which) {//取消按钮的点击事件

                    }
                });
        builder.create().show();//把对话框显示在窗口上
    }

    /**
     * Position 0 ("确定") sends action "1" for the order. Position 1 and dismissing the dialog send
     * nothing.
     */
    final void showDeleteDialog() {
        new AlertView("确定删除订单？", null, null, null,
                new String[]{"确定", "取消"},
                activity, activity.getWindow(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        orderModel.updateOrderStatus(orderBean.getOrderId(), orderBean.getOrderStatus(), "1", AllOrderHolder.this);
                        break;
                    case 1:

                        break;
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * The buttons are ordered cancel then confirm here, so only position 1 sends action "3".
     */
    final void showConfirmReceiptDialog() {
        new AlertView("确认收货", null, null, null,
                new String[]{"取消", "确认"},
                activity, activity.getWindow(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:

                        break;
                    case 1:
                        orderModel.updateOrderStatus(orderBean.getOrderId(), orderBean.getOrderStatus(), "3", AllOrderHolder.this);
                        break;
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public void onStart() {

    }

    /**
     * Shows the server's message and posts OrderEventOne on the default EventBus after any
     * successful update.
     */
    @Override
    public void onSuccess(BaseBean bean, String action) {
        ToastUtil.getInstance().show(bean.getRetMessage());
        EventBus.getDefault().post(new OrderEventOne());
        // Action "3" is the code the confirm-receipt dialog sends, so only a confirmed receipt
        // goes on to TradeSuccessActivity with the same order.
        if (TextUtils.equals("3", action)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderListBean", orderBean);
            SwapHandle.startActivity(activity, TradeSuccessActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {

    }

    @Override
    public void onFinish() {

    }
}
