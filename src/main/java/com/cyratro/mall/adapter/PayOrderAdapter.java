/*
 * Shows orders in a RecyclerView and supports paging by appending more orders to the same list.
 * Each row is a PayOrderHolder built from the order row layout by createHolder. bindHolder hands
 * the whole order bean to that holder.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.PayOrderHolder;
import com.cyratro.mall.bean.OrderBean;

import java.util.List;

/**
 * 配置每一行对应的订单详细内容
 */
public class PayOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderBean.OrderListBean> orders;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PayOrderHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PayOrderAdapter(Context context, List<OrderBean.OrderListBean> orders){
        this.context = context;
        // Kept by reference, so appendOrders also grows the caller's list.
        this.orders = orders;
    }

    public PayOrderHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new PayOrderHolder(v, context);
    }

    public void bindHolder(PayOrderHolder holder, int position){
        holder.bindOrder(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size():0;
    }

    /**
     * Inserting at index size() appends to the end. orders must be non-null and modifiable here,
     * even though getItemCount accepts null. notifyDataSetChanged then rebinds every visible row,
     * not only the new ones.
     */
    public void appendOrders(List<OrderBean.OrderListBean> orderListBeanList) {
        orders.addAll(orders.size(),orderListBeanList);
        notifyDataSetChanged();
    }

}
