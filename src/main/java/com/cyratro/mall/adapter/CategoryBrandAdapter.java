/*
 * Binds brand entries to rows inflated from item_category_brand and gives each holder the
 * activity. The adapter has no way to replace its list after construction; a null list shows an
 * empty view.
 */
package com.cyratro.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CategoryBrandHolder;
import com.cyratro.mall.bean.Brand;

import io.zcg.lib.base.BaseActivity;

import java.util.List;

public class CategoryBrandAdapter extends RecyclerView.Adapter<CategoryBrandHolder> {

    private BaseActivity activity;
    private List<Brand.BrandData> brands;

    public CategoryBrandAdapter(BaseActivity activity, List<Brand.BrandData> brands) {
        this.activity = activity;
        this.brands = brands;
    }

    @Override
    public CategoryBrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_category_brand, parent, false);
        return new CategoryBrandHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(CategoryBrandHolder holder, int position) {
        // Binding passes only the brand; anything tied to the activity was set when the holder was
        // created.
        holder.bind(brands.get(position));
    }

    @Override
    public int getItemCount() {
        return brands != null ? brands.size() : 0;
    }

}
