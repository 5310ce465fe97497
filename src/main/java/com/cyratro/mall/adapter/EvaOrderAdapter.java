/*
 * Lists orders awaiting review in a RecyclerView. Each OrderBean.OrderListBean fills an item_order
 * row through an EvaOrderHolder that also receives the context. The caller's list object is kept
 * as is, so the caller sees whatever addOrders appends.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.EvaOrderHolder;
import com.cyratro.mall.bean.OrderBean;

import java.util.List;

/**
 * 待评价订单列表
 */
public class EvaOrderAdapter extends RecyclerView.Adapter<EvaOrderHolder> {
    private Context context;
    private List<OrderBean.OrderListBean> orders;

    public EvaOrderAdapter(Context context, List<OrderBean.OrderListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public EvaOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new EvaOrderHolder(v, context);
    }

    @Override
    public void onBindViewHolder(EvaOrderHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows here, while addOrders needs the list to be non-null and
        // modifiable.
        return orders != null ? orders.size() : 0;
    }

    /**
     * Appends the next page to the list given at construction.
     */
    public void addOrders(List<OrderBean.OrderListBean> more) {
        orders.addAll(more);
        // Redraws every row rather than only the appended range.
        notifyDataSetChanged();
    }
}
