/*
 * Renders a list of strings as simple text rows. onCreateViewHolder and onBindViewHolder just
 * forward to the typed createHolder and bindHolder methods.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.OutOfTimeCouHolder;

import java.util.List;

/**
 * 过期优惠券列表适配器
 */
public class OutOfTimeCouponAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((OutOfTimeCouHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OutOfTimeCouponAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
    }

    public OutOfTimeCouHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_test, parent, false);
        return new OutOfTimeCouHolder(v);
    }

    public void bindHolder(OutOfTimeCouHolder holder, int position){
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items != null ? items.size():0;
    }
}
