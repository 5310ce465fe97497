/*
 * Shows one category name in a list row. setItemSelected only flips the title view's selected
 * state, so a recycled row keeps its old highlight unless selection is set again on each bind.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Category;

public class CategoryListHolder extends RecyclerView.ViewHolder {
	private TextView titleView;

	public CategoryListHolder(View view) {
		super(view);
		titleView = (TextView) view.findViewById(R.id.tv_item_category_sort);
	}

	public void bind(Category.CategoryData item) {
		titleView.setText("" + item.getCatName());
	}

	public void setItemSelected(boolean selected) {
		titleView.setSelected(selected);
	}
}
