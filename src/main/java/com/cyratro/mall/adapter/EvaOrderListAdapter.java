/*
 * Shows the goods of an order that still await evaluation in a RecyclerView. The constructor
 * appends the goods of an EvaluateListBean to a list this adapter owns. Each row inflates
 * item_evaluate_goods, and EvaOrderListHolder binds one entry together with the shared order.
 * addEvaluations can be called again later to append more goods.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.EvaOrderListHolder;
import com.cyratro.mall.bean.EvaluateListBean;
import com.cyratro.mall.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中待评价的商品
 */
public class EvaOrderListAdapter extends RecyclerView.Adapter<EvaOrderListHolder> {
    private Context context;
    /**
     * Owned and never replaced; it starts empty, so the count is 0 until goods arrive, and later
     * calls append rather than replace.
     */
    private List<EvaluateListBean.TotalEntity> goods = new ArrayList<>();
    /**
     * The same order is passed to every row's bind.
     */
    private OrderBean.OrderListBean order;

    public EvaOrderListAdapter(Context context, EvaluateListBean bean, OrderBean.OrderListBean order) {
        this.context = context;
        this.order = order;
        // Goes through the same append path as later loads, so the constructor needs a non-null
        // bean.
        addEvaluations(bean);
    }

    @Override
    public EvaOrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_evaluate_goods, parent, false);
        return new EvaOrderListHolder(v, context);
    }

    @Override
    public void onBindViewHolder(EvaOrderListHolder holder, int position) {
        holder.bind(goods.get(position), order);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Appends and always refreshes, even when the total is null and nothing was added; passing the
     * same bean twice lists its goods twice.
     */
    public void addEvaluations(EvaluateListBean bean) {
        if (bean.getTotal() != null) {
            goods.addAll(bean.getTotal());
        }
        notifyDataSetChanged();
    }
}
