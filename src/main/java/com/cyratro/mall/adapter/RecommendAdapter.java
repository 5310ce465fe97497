/*
 * Lists recommended products in a RecyclerView, creating a RecommendHolder per row from the
 * recommendation layout and handing each holder its product to bind.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.RecommendHolder;
import com.cyratro.mall.bean.Products;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

/**
 * 可能也喜欢的商品
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;
    private List<Products.ProductsRecommend> products;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever makes RecommendHolder instances.
        bindHolder((RecommendHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendAdapter(BaseActivity activity, List<Products.ProductsRecommend> products) {
        this.activity = activity;
        this.products = products;
    }

    public RecommendHolder createHolder(ViewGroup parent, int viewType) {
        // The holder gets the activity along with the row view. Inflating against parent with
        // attachToRoot false applies the parent's layout params, while the RecyclerView attaches
        // the row itself.
        return new RecommendHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_recommend_detail, parent, false));
    }

    public void bindHolder(RecommendHolder holder, int position) {
        holder.bind(products.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return products != null ? products.size() : 0;
    }
}
