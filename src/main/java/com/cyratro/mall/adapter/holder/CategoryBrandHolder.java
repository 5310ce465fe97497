/*
 * Renders one brand group in a recycler row as a title above a wrapping grid of brand tiles, each
 * with a name and an image loaded asynchronously with rounded corners. bind sets the title and
 * rebuilds every tile from the group's child list. Each tile stores its child bean as its view
 * tag, and one shared click listener reads that tag to open ListActivity for the tapped brand.
 * Tile width is worked out once in the constructor from the screen width, and each tile gets a
 * quarter of it.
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
import com.cyratro.mall.bean.Brand;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.ScreenUtil;

import java.util.List;

public class CategoryBrandHolder extends RecyclerView.ViewHolder {
	BaseActivity activity;
	private TextView titleView;
	private FlexboxLayout childLayout;
	private LayoutInflater inflater;
	/**
	 * Usable grid width in pixels, the screen width minus 48dp of margins, computed once per
	 * holder and reused on every bind.
	 */
	private int contentWidth = 0;

	public CategoryBrandHolder(BaseActivity activity, View view) {
		super(view);
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);

		titleView = (TextView) view.findViewById(R.id.tv_item_brand_content_title);
		childLayout = (FlexboxLayout) view.findViewById(R.id.fbl_item_brand_content_layout);

		// If dip2px turns 48dp into 144px on a 1080px-wide screen, contentWidth is 936 and each
		// tile below is 936 / 4 = 234px wide.
		contentWidth = ScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 48.0F);
	}

	public void bind(Brand.BrandData item) {
		// Concatenating with an empty string turns a null name into the text "null" instead of
		// passing null to setText.
		titleView.setText("" + item.getName());
		bindChildren(item.getChildList());
	}

	private void bindChildren(List<Brand.BrandDateChild> childs) {
		// Clearing first is needed because holders are recycled, and addView below inserts at
		// index i, which assumes an empty layout. Without it, tiles from the previously bound
		// group would remain.
		childLayout.removeAllViews();
		// One params object is shared by all tiles, and each inner layout is a quarter of
		// contentWidth wide with its own content height. Integer division drops the remainder, so
		// 937px still gives 234px tiles.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(contentWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < childs.size(); i++) {
			// Inflating with a null parent drops the root's XML layout params, so the explicit
			// params given to addView below apply instead.
			View view = inflater.inflate(R.layout.item_category_brand_detail, null);
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_item_brand_detail_layout);
			layout.setLayoutParams(llp);
			TextView title = (TextView) view.findViewById(R.id.tv_item_category_detail_title);
			ImageView icon = (ImageView) view.findViewById(R.id.iv_item_category_detail_icon);

			title.setText("" + childs.get(i).getName());
			ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_network)
					.setTransformation(new GlideRoundTransform(activity))
					.setUrl(childs.get(i).getImage())
					.setImageView(icon)
					.build();
			ImageLoaderUtil.getInstance().load(activity, imageLoader);
			childLayout.addView(view, i, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The tag links each tile to its bean, which lets the single shared listener tell
			// which child was tapped.
			view.setTag(childs.get(i));
			view.setOnClickListener(clickListener);
		}
	}

	/**
	 * One listener serves every tile of this holder. It relies on the tag set in bindChildren
	 * being a Brand.BrandDateChild, and the cast fails for any other tag.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Brand.BrandDateChild child = (Brand.BrandDateChild) view.getTag();
			Bundle bundle = new Bundle();
			// Brand children are sent with TYPE_BRAND. CategoryContentHolder sends TYPE_CATEGORY
			// under the same bean key.
			bundle.putInt("type_api", ListActivity.TYPE_BRAND);
			bundle.putSerializable("category_type_child", child);
			SwapHandle.startActivity(activity, ListActivity.class, bundle);
		}
	};
}
