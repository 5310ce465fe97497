/*
 * Shows one order handed over in the launch bundle, with no network call. Its fields are written
 * into text views with fixed labels and a ￥ prefix on amounts, and its goods go to an
 * OrderDetailListAdapter inside a NoScrollListView.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.OrderDetailListAdapter;
import com.cyratro.mall.bean.OrderBean;
import com.cyratro.mall.custom.NoScrollListView;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;

/**
 * 订单详情：调用方传入的订单（"orderListBean"）
 */
public class OrderDetailActivity extends BaseActivity {

    private OrderBean.OrderListBean order;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Precondition: the bundle holds an OrderBean.OrderListBean under this key, because
        // initView reads its fields directly.
        order = (OrderBean.OrderListBean) SwapHandle.getBundle(this).getSerializable("orderListBean");
    }

    /**
     * Amounts are joined to ￥ exactly as the getters return them, with no formatting; for example,
     * a goods amount of 12.5 shows as ￥12.5. The list adapter receives the whole order as well as
     * its goods list.
     */
    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("订单详情").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ((TextView) findViewById(R.id.tv_order_detail_status)).setText(order.getOrderTitle());
        ((TextView) findViewById(R.id.tv_order_detail_num)).setText("订单编号：" + order.getOrderNum());
        ((TextView) findViewById(R.id.tv_order_detail_time)).setText("下单时间：" + order.getTimeKey());
        ((TextView) findViewById(R.id.tv_order_detail_user)).setText(order.getOrderUser() + "  " + order.getOrderMobile());
        ((TextView) findViewById(R.id.tv_order_detail_address)).setText(order.getOrderAddress());
        ((TextView) findViewById(R.id.tv_order_detail_goods)).setText("￥" + order.getGoodsAmount());
        ((TextView) findViewById(R.id.tv_order_detail_shipping)).setText("￥" + order.getShipping());
        ((TextView) findViewById(R.id.tv_order_detail_rate)).setText("￥" + order.getTotalRate());
        ((TextView) findViewById(R.id.tv_order_detail_total)).setText("￥" + order.getOrderAmount());
        ((NoScrollListView) findViewById(R.id.lv_order_detail_goods))
                .setAdapter(new OrderDetailListAdapter(this, order.getShoplist(), order));
    }

    @Override
    public void initListener() {
    }
}
