/*
 * Binds order entries to rows inflated from item_order and supports paging by appending.
 * appendOrders adds to the end of the list given at construction, so that list must be non-null
 * and mutable. Because the same reference is kept, the caller's list grows too.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.AllOrderHolder;
import com.cyratro.mall.bean.OrderBean;

import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderHolder> {

    private List<OrderBean.OrderListBean> orders;
    private Context context;


    public AllOrderAdapter(Context context, List<OrderBean.OrderListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public AllOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new AllOrderHolder(convertView, context);
    }

    @Override
    public void onBindViewHolder(AllOrderHolder holder, int position) {
        holder.bindData(orders.get(position));
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public void appendOrders(List<OrderBean.OrderListBean> orderList) {
        // Inserting at orders.size() is the same as appending; the whole list is redrawn after.
        orders.addAll(orders.size(), orderList);
        notifyDataSetChanged();
    }

}
