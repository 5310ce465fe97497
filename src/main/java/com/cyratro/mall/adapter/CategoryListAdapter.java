/*
 * Binds categories to a list where one row at a time is highlighted. selectedPosition starts at 0,
 * so the first row is highlighted at first. setSelectedPosition moves the highlight and redraws
 * all rows, which clears the old row and sets the new one.
 */
package com.cyratro.mall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.holder.CategoryListHolder;
import com.cyratro.mall.bean.Category;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListHolder> {

    private Activity activity;
    private List<Category.CategoryData> categories;
    /**
     * A value outside 0 to size-1 highlights no row.
     */
    private int selectedPosition = 0;

    public CategoryListAdapter(Activity activity, List<Category.CategoryData> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public CategoryListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_category_sort, parent, false);
        return new CategoryListHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryListHolder holder, int position) {
        holder.bind(categories.get(position));
        // The flag is set either way on every bind, so a recycled row never keeps a stale
        // highlight.
        if (selectedPosition == position) {
            holder.setItemSelected(true);
        } else {
            holder.setItemSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
