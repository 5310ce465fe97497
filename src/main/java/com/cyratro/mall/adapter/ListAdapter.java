/*
 * Lists shop products in a RecyclerView, with each row inflated from item_list and filled by
 * ListHolder. setShops swaps in a whole new list and redraws every row.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.ListHolder;
import com.cyratro.mall.bean.ShopList;

import java.util.List;

import io.zcg.lib.base.BaseActivity;

/**
 * 商品列表
 */
public class ListAdapter extends RecyclerView.Adapter<ListHolder> {
    private BaseActivity activity;
    private List<ShopList.Shops> shops;

    public ListAdapter(BaseActivity activity, List<ShopList.Shops> shops) {
        this.activity = activity;
        this.shops = shops;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_list, parent, false);
        return new ListHolder(activity, v);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        holder.bind(shops.get(position));
    }

    @Override
    public int getItemCount() {
        return shops != null ? shops.size() : 0;
    }

    public void setShops(List<ShopList.Shops> shops) {
        this.shops = shops;
        // A full refresh is needed because the new list may differ in any row; passing null
        // empties the view, since the count treats null as zero.
        notifyDataSetChanged();
    }
}
