/*
 * Lists the goods in an order's shop list as logistics rows through LogisticsListHolder, whose
 * evaluate label opens the logistics screen for the tapped item. The constructor takes the list
 * from the order bean. appendOrder adds another order's goods to the end of that same list.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.OrderBean;

import java.util.List;

/**
 * 商品物流列表适配器
 */
public class ProductLogisticsListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderBean.OrderListBean.OrderDetailBean> details;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LogisticsListHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ProductLogisticsListAdapter(Context context, OrderBean.OrderListBean orderBean){
        this.context = context;
        // orderBean must be non-null; a null shop list only makes the adapter empty.
        this.details = orderBean.getShoplist();
    }

    public LogisticsListHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false);
        return new LogisticsListHolder(v,context);
    }

    public void bindHolder(LogisticsListHolder holder, int position){
        holder.bindData(details.get(position));
    }

    @Override
    public int getItemCount() {
        return details != null ? details.size():0;
    }

    /**
     * Appends to the list taken in the constructor, so that list must be non-null and modifiable.
     * For example, 2 shown items plus an order with 3 goods gives 5 rows after
     * notifyDataSetChanged.
     */
    public void appendOrder(OrderBean.OrderListBean orderBean){
        details.addAll(details.size(),orderBean.getShoplist());
        notifyDataSetChanged();
    }

}
