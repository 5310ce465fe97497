/*
 * Binds one category's items to rows inflated from item_category_content. Every holder is created
 * with the same activity and width, and binding passes only the item. So the width reaches a
 * holder once, when it is created, not on each bind.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CategoryContentHolder;
import com.cyratro.mall.bean.CategoryType;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

/**
 * Items of a single category. contentWidth is fixed at construction and passed to every holder,
 * which splits it into three cells.
 */
public class CategoryContentAdapter extends RecyclerView.Adapter<CategoryContentHolder> {

    private BaseActivity activity;
    private List<CategoryType.CategoryTypeData> items;
    private int contentWidth;

    public CategoryContentAdapter(BaseActivity activity, int contentWidth, List<CategoryType.CategoryTypeData> items) {
        this.activity = activity;
        this.contentWidth = contentWidth;
        this.items = items;
    }

    @Override
    public CategoryContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_category_content, parent, false);
        // Recycled holders keep the width they were created with, so this value must be right when
        // the adapter is built.
        return new CategoryContentHolder(activity, contentWidth, view);
    }

    @Override
    public void onBindViewHolder(CategoryContentHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items != null ? items.size() : 0;
    }

}
