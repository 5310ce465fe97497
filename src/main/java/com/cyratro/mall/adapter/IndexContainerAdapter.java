/*
 * Backs the home grid of products with a BaseAdapter and the usual convertView reuse. A row is
 * inflated once together with an IndexProductsShowHolder, and the holder is kept on the row under
 * a keyed tag. Each later getView only rebinds that holder to the product at its position.
 * IndexProductsShowAdapter uses the same item layout and holder.
 */
package com.cyratro.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.IndexProductsShowHolder;
import com.cyratro.mall.bean.IndexData;

import java.util.List;

import io.zcg.lib.base.BaseActivity;

/**
 * 首页新品推荐的商品网格
 */
public class IndexContainerAdapter extends BaseAdapter {
    private BaseActivity activity;
    /**
     * Held by reference; a null list gives a count of 0.
     */
    private List<IndexData.ProductsShow> products;

    public IndexContainerAdapter(BaseActivity activity, List<IndexData.ProductsShow> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so an id does not stay with its product when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexProductsShowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_index_products_show, parent, false);
            holder = new IndexProductsShowHolder(activity, convertView);
            // The holder keeps the bound product in the row's plain tag, so it goes under a key.
            convertView.setTag(R.id.gv_index_new_recommend, holder);
        } else {
            holder = (IndexProductsShowHolder) convertView.getTag(R.id.gv_index_new_recommend);
        }
        // New and recycled rows are both rebound, so a reused row never shows its old product.
        holder.bind(products.get(position));
        return convertView;
    }
}
