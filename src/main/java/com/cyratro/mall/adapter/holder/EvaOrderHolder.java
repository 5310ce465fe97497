/*
 * Renders one order awaiting evaluation in a RecyclerView list and handles its four click targets.
 * bind fills the header and footer, adds one child row per shop entry, and stores the order in a
 * field. The shared click listener and the delete dialog read that field later. Tapping the card,
 * the first button or the second button opens order detail, evaluation or logistics, with the
 * order in a Bundle. The third button asks for confirmation and then calls OrderModelImpl with
 * this holder as the listener; on success it shows the returned message and posts OrderEventFive
 * on the default EventBus.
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
import com.cyratro.mall.activity.EvaluateListActivity;
import com.cyratro.mall.activity.LogisticsListActivity;
import com.cyratro.mall.activity.OrderDetailActivity;
import com.cyratro.mall.bean.BaseBean;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.event.OrderEventFive;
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
 * 订单列表待评价订单holder
 * 删除订单成功后通过EventBus发送OrderEventFive事件
 */
public class EvaOrderHolder extends RecyclerView.ViewHolder implements OnOrderStatusListener {

    private LinearLayout container;
    private TextView timeText;
    private TextView statusText;
    private TextView priceTotalText;
    private TextView countTotalText;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    /**
     * 上下文
     */
    BaseActivity activity;

    public EvaOrderHolder(View itemView, Context context) {
        super(itemView);
        // The cast means the Context passed in must be a BaseActivity, otherwise a
        // ClassCastException is thrown here.
        activity = (BaseActivity) context;
        timeText = (TextView) itemView.findViewById(R.id.tv_item_top_time);
        statusText = (TextView) itemView.findViewById(R.id.tv_item_top_states);
        container = (LinearLayout) itemView.findViewById(R.id.ll_item_container);
        priceTotalText = (TextView) itemView.findViewById(R.id.tv_price_total);
        countTotalText = (TextView) itemView.findViewById(R.id.tv_count_total);
        firstText = (TextView) itemView.findViewById(R.id.tv_item_first);
        secondText = (TextView) itemView.findViewById(R.id.tv_item_second);
        thirdText = (TextView) itemView.findViewById(R.id.tv_item_third);
    }

    /**
     * Replaced by each bind, so the click handlers and the delete callback always use the order
     * bound last, since the holder is reused across rows.
     */
    OrderBean.OrderListBean order;

    public void bind(OrderBean.OrderListBean bean) {
        this.order = bean;
        // Clearing first is required because holders are recycled; without it the child rows of
        // the previously bound order would stay above the new ones.
        container.removeAllViews();
        // Adds one child row per shop entry; an empty shoplist leaves the container empty and the
        // count reads 共 0 件商品.
        for (int i = 0; i < bean.getShoplist().size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_order_child, null);
            ((TextView) view.findViewById(R.id.tv_item_order_title)).setText(bean.getShoplist().get(i).getGoodsName());
            ((TextView) view.findViewById(R.id.tv_item_order_goodsamount)).setText("x " + bean.getShoplist().get(i).getGoodsNumber());
            ((TextView) view.findViewById(R.id.tv_item_order_goodsamount)).setTextColor(Color.parseColor("#e73044"));
            ((TextView) view.findViewById(R.id.tv_item_order_goodsattr)).setText(bean.getShoplist().get(i).getGoodsAttr());
            ((TextView) view.findViewById(R.id.tv_item_order_price)).setText("￥" + bean.getShoplist().get(i).getGoodsPrice());
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_order_icon);
            // Each row's thumbnail goes to the shared ImageLoaderUtil with a placeholder drawable
            // and GlideRoundTransform as the transformation.
            ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
                    .setTransformation(new GlideRoundTransform(activity))
                    .setUrl(bean.getShoplist().get(i).getGoodsThumb()).setImageView(imageView).build();
            ImageLoaderUtil.getInstance().load(activity, imageLoader);
            container.addView(view);
        }
        firstText.setText("评价晒单");
        secondText.setText("查看物流");
        thirdText.setText("删除订单");
        firstText.setVisibility(View.VISIBLE);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);
        statusText.setText("待评价");
        timeText.setText(bean.getTimeKey());
        priceTotalText.setText("合计: ￥" + bean.getGoodsAmount());
        // Counts list entries, not quantities: two entries with goodsNumber 3 and 1 display 共 2
        // 件商品.
        countTotalText.setText("共 " + bean.getShoplist().size() + " 件商品");
        // One listener object serves all four views and dispatches on view id, so re-setting it on
        // every bind creates no new listeners.
        container.setOnClickListener(clickListener);
        firstText.setOnClickListener(clickListener);
        secondText.setOnClickListener(clickListener);
        thirdText.setOnClickListener(clickListener);
    }

    /**
     * 点击监听
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle;
            // Ids not listed do nothing; the three navigation cases all put the order under
            // ORDER_LIST_BEAN_KEY, so the target activities read it with that key.
            switch (v.getId()) {
                case R.id.ll_item_container:
                    bundle = new Bundle();
                    bundle.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, OrderDetailActivity.class, bundle);
                    break;
                case R.id.tv_item_first:
                    bundle = new Bundle();
                    bundle.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, EvaluateListActivity.class, bundle);
                    break;
                case R.id.tv_item_second:
                    bundle = new Bundle();
                    bundle.putSerializable(ORDER_LIST_BEAN_KEY, order);
                    SwapHandle.startActivity(activity, LogisticsListActivity.class, bundle);
                    break;
                case R.id.tv_item_third:
                    showDeleteDialog();
                    break;
            }
        }
    };

    /**
     * 订单操作
     */
    final OrderModelImpl orderModel = new OrderModelImpl();

    /**
     * 删除弹框，确定后更新订单状态
     */
    final void showDeleteDialog() {
        // Button positions follow the array order, so position 0 is 确定 and only it triggers the
        // status update; 取消 or dismissing the dialog does nothing.
        AlertView alertView = new AlertView("确认删除订单？", null, null, null, new String[]{"确定", "取消"}, activity, activity.getWindow(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // This holder is passed as the OnOrderStatusListener, so the result comes back
                    // through onSuccess or onFailure below.
                    orderModel.updateOrderStatus(order.getOrderId(), order.getOrderStatus(), "1", EvaOrderHolder.this);
                    ToastUtil.getInstance().show("点击了");
                }
            }
        }).setCancelable(true);
        alertView.show();
    }

    /**
     * Same string as the literal used by EvaOrderListHolder, so both hand the order to activities
     * under one key.
     */
    public static final String ORDER_LIST_BEAN_KEY = "orderListBean";

    /**
     * Nothing is done when the request starts or finishes; only the success and failure callbacks
     * act.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(BaseBean baseBean, String action) {
        // Shows the server's message, then posts OrderEventFive; action is not checked, so any
        // success reported to this holder produces the event.
        ToastUtil.getInstance().show(baseBean.getRetMessage());
        EventBus.getDefault().post(new OrderEventFive());
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // Any failure shows the generic network error string; the Request and Exception are not
        // used.
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onFinish() {

    }
}
