/*
 * Shows the horizontal product rows for the home page's activity and country sections in a
 * RecyclerView. Every row inflates item_index_products_show with an IndexProductsShowHolder, the
 * same pair IndexContainerAdapter uses in its grid, and binds one ProductsShow.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.IndexProductsShowHolder;
import com.cyratro.mall.bean.IndexData;

import java.util.List;

import io.zcg.lib.base.BaseActivity;

/**
 * 首页活动、国家馆的横向商品列表
 */
public class IndexProductsShowAdapter extends RecyclerView.Adapter<IndexProductsShowHolder> {
    private BaseActivity activity;
    /**
     * Held by reference; a null list counts as empty. Nothing here notifies the view, so whoever
     * changes the list must also notify.
     */
    private List<IndexData.ProductsShow> products;

    public IndexProductsShowAdapter(BaseActivity activity, List<IndexData.ProductsShow> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public IndexProductsShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_index_products_show, parent, false);
        return new IndexProductsShowHolder(activity, v);
    }

    @Override
    public void onBindViewHolder(IndexProductsShowHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }
}
