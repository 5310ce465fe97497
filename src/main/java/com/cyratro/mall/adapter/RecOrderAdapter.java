/*
 * Shows orders in a RecyclerView through RecOrderHolder rows and appends further pages of orders
 * to the same list. It follows the same create, bind and append flow as the pay-order adapter, but
 * builds its holders with the context cast to BaseActivity.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.RecOrderHolder;
import com.cyratro.mall.bean.OrderBean;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

/**
 * 订单列表适配器
 */
public class RecOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderBean.OrderListBean> orders;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecOrderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecOrderAdapter(Context context, List<OrderBean.OrderListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    public RecOrderHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        // The context given to the constructor must be a BaseActivity, or this cast throws
        // ClassCastException.
        return new RecOrderHolder(v, (BaseActivity) context);
    }

    public void bindHolder(RecOrderHolder holder, int position) {
        holder.bindOrder(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Appends at index size(), that is, to the end. Because the list is held by reference, the
     * caller's list changes too, and orders must be non-null and modifiable. Three orders plus a
     * page of two gives five rows after the full refresh.
     */
    public void appendOrders(List<OrderBean.OrderListBean> orderListBeanList) {
        orders.addAll(orders.size(), orderListBeanList);
        notifyDataSetChanged();
    }

}
