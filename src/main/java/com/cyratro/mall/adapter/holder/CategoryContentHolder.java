/*
 * Renders one category group in a recycler row as a title above a wrapping grid of sub-category
 * tiles, each with a name and an image loaded asynchronously with rounded corners. The caller
 * supplies the available column width, and the constructor splits it into three tile widths. bind
 * sets the title and rebuilds the tiles from the child list, tagging each tile with its bean. One
 * shared listener reads that tag to open ListActivity for the tapped sub-category.
 */
package com.cyratro.mall.adapter.holder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.activity.ListActivity;
import com.cyratro.mall.bean.CategoryType;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;

import java.util.List;

public class CategoryContentHolder extends RecyclerView.ViewHolder {
	BaseActivity activity;
	private TextView titleView;
	private FlexboxLayout childLayout;
	private LayoutInflater inflater;
	/**
	 * Tile width in pixels, one third of the width passed to the constructor. For example, 900px
	 * gives 300px, and because integer division drops the remainder, 901px also gives 300px.
	 */
	private int columnWidth = 0;

	public CategoryContentHolder(BaseActivity activity, int columnWidth, View view) {
		super(view);
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
		this.columnWidth = columnWidth / 3;

		titleView = (TextView) view.findViewById(R.id.tv_item_category_content_title);
		childLayout = (FlexboxLayout) view.findViewById(R.id.fbl_item_category_content_layout);
	}

	public void bind(CategoryType.CategoryTypeData item) {
		titleView.setText(item.getCatName());
		bindChildren(item.getChildList());
	}

	private void bindChildren(List<CategoryType.CategoryTypeDateChild> childs) {
		// Removing the old tiles first keeps a recycled holder from showing the previous group's
		// children, and it keeps the index-based addView below valid.
		childLayout.removeAllViews();
		// A single params instance sized to one third of the column is reused by every tile's
		// inner layout.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < childs.size(); i++) {
			// With a null parent the inflated root has no params of its own, so the WRAP_CONTENT
			// params passed to addView govern its placement.
			View view = inflater.inflate(R.layout.item_category_content_detail, null);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_item_category_detail_layout);
			layout.setLayoutParams(llp);
			TextView title = (TextView) view.findViewById(R.id.tv_item_category_detail_title);
			ImageView icon = (ImageView) view.findViewById(R.id.iv_item_category_detail_icon);

			title.setText("" + childs.get(i).getCatName());
			ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
					.setTransformation(new GlideRoundTransform(activity))
					.setUrl(childs.get(i).getCatImage())
					.setImageView(icon)
					.build();
			ImageLoaderUtil.getInstance().load(activity, imageLoader);
			// Inserting at position i keeps the tiles in the same order as the child list.
			childLayout.addView(view, i, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The bean travels as the view tag so the shared listener below can recover it without
			// any index bookkeeping.
			view.setTag(childs.get(i));
			view.setOnClickListener(clickListener);
		}
	}

	/**
	 * Shared by all tiles. The cast assumes every tagged view holds a
	 * CategoryType.CategoryTypeDateChild.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			CategoryType.CategoryTypeDateChild child = (CategoryType.CategoryTypeDateChild) view.getTag();
			Bundle bundle = new Bundle();
			// Category children use TYPE_CATEGORY, while brand children in CategoryBrandHolder use
			// TYPE_BRAND.
			bundle.putInt("type_api", ListActivity.TYPE_CATEGORY);
			bundle.putSerializable("category_type_child", child);
			SwapHandle.startActivity(activity, ListActivity.class, bundle);
		}
	};
}
