/*
 * Binds collected goods entries to rows and shows or hides a selection view on every row for edit
 * mode. updateItems either appends a page to the current list or replaces it. setEditMode redraws
 * all rows, so each bind shows or hides the selector to match the mode.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CollectionHolder;
import com.cyratro.mall.bean.CollectionBean;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionHolder> {

    private BaseActivity activity;
    private List<CollectionBean.CollectGoodsListEntity> items;
    /**
     * Starts false, so the selection view stays hidden until setEditMode(true) is called.
     */
    private Boolean editMode = false;

    public CollectionAdapter(BaseActivity activity, List<CollectionBean.CollectGoodsListEntity> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public CollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity).inflate(R.layout.item_collection, parent, false);
        return new CollectionHolder(activity, convertView);
    }

    @Override
    public void onBindViewHolder(CollectionHolder holder, int position) {
        holder.bind(items.get(position));

        // The selector state is applied on every bind, so recycled rows follow the current mode.
        if (!editMode) {
            holder.hideSelectView();
        } else {
            holder.showSelectView();
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void updateItems(List<CollectionBean.CollectGoodsListEntity> items, boolean reset) {
        if (!reset) {
            // With reset false, the current list is changed in place, so it must be non-null and
            // mutable.
            this.items.addAll(this.items.size(), items);
        } else {
            // With reset true, the caller's list reference is kept as is; if it is null, zero rows
            // are shown.
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
