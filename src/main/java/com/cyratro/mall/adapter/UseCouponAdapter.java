/*
 * RecyclerView adapter that shows a list of strings, one per row, in UseCouHolder rows built from
 * the item_list_test layout. The framework callbacks hand off to createHolder and bindHolder.
 */
package com.cyratro.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.UseCouHolder;

import java.util.List;

public class UseCouponAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> items;

    public UseCouponAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder returns a UseCouHolder whatever the view type.
        bindHolder((UseCouHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public UseCouHolder createHolder(ViewGroup parent, @SuppressWarnings("unused") int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_test, parent, false);
        return new UseCouHolder(v);
    }

    public void bindHolder(UseCouHolder holder, final int position) {
        // A null list never reaches this point, since getItemCount then returns 0.
        holder.testText.setText(items.get(position));
    }
}
