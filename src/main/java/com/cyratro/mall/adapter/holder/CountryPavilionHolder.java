/*
 * Shows one country pavilion as a banner image above a horizontally scrolling list of that
 * country's products. The constructor attaches a horizontal LinearLayoutManager once, because it
 * survives rebinding. Each bind loads the banner with a rounded-corner transform and the banner
 * placeholder, then installs a fresh IndexProductsShowAdapter built from the current country's
 * products.
 */
package com.cyratro.mall.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.IndexProductsShowAdapter;
import com.cyratro.mall.bean.CountryData;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.glide.ImageLoader;
import io.zcg.lib.glide.ImageLoaderUtil;
import io.zcg.lib.glide.transform.GlideRoundTransform;

public class CountryPavilionHolder extends RecyclerView.ViewHolder {
	private BaseActivity activity;

	private LinearLayout container;
	private ImageView iconView;
	private RecyclerView listView;

	/**
	 * Replaced on every bind, so it only ever refers to the adapter of the most recent country.
	 */
	private IndexProductsShowAdapter adapter;

	public CountryPavilionHolder(BaseActivity activity, View view) {
		super(view);
		this.activity = activity;

		container = (LinearLayout) view.findViewById(R.id.rl_item_country_show_layout);
		iconView = (ImageView) view.findViewById(R.id.iv_item_country_show_icon);
		listView = (RecyclerView) view.findViewById(R.id.rv_item_country_show_list);

		// Set once per holder, and later binds change only the adapter, so the horizontal
		// scrolling persists across recycling.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		listView.setLayoutManager(layoutManager);
	}

	public void bind(CountryData.CountryProducts countryProducts) {
		ImageLoader imageLoader = new ImageLoader.Builder().setPlaceholderRes(R.drawable.icon_default_loading_banner)
				.setTransformation(new GlideRoundTransform(activity))
				.setUrl(countryProducts.getImage())
				.setImageView(iconView)
				.build();
		ImageLoaderUtil.getInstance().load(activity, imageLoader);

		// Each bind gets its own country's products, as a recycled row showed another country.
		adapter = new IndexProductsShowAdapter(activity, countryProducts.getProductsShows());
		listView.setAdapter(adapter);
	}
}
