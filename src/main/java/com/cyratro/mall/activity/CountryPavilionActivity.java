/*
 * Shows the country brand pavilion list from IndexModelImpl.loadIndexCountries in an XRecyclerView
 * that only refreshes and never pages. initView starts the first load. onSuccess builds the
 * adapter from the area goods only when none exists, and onFinish hides the spinner and ends the
 * refresh.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.CountryPavilionAdapter;
import com.cyratro.mall.bean.CountryData;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.model.IndexModel;
import com.cyratro.mall.model.impl.IndexModelImpl;
import com.cyratro.mall.model.listener.OnIndexCountryListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.recyclerview.XRecyclerView;

import okhttp3.Request;

/**
 * 国家品牌馆Activity
 */
public class CountryPavilionActivity extends BaseActivity implements OnIndexCountryListener {

	private XRecyclerView recyclerView;

	CountryPavilionAdapter adapter;
	private IndexModel model;

	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_country_pavilion);

		model = new IndexModelImpl();
	}

	@Override
	public void initView() {
		new TitleBuilder(this).setTitleText("国家品牌馆").setBackClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeActivity();
					}
				});

		recyclerView = (XRecyclerView) findViewById(R.id.rv_country_pavilion_content);
		// The list is not paged, so load-more stays off and onLoadMore has nothing to do.
		recyclerView.setLoadingMoreEnabled(false);

		loadCountryData();

	}

	@Override
	public void initListener() {
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Without clearing the adapter, onSuccess would ignore the reloaded data.
				adapter = null;
				loadCountryData();
			}

			@Override
			public void onLoadMore() {

			}
		});

	}

	final void loadCountryData() {
		model.loadIndexCountries(this);
	}

	@Override
	public void onStart() {
	    super.onStart();
		// Runs on every start, not only before the first load.
		showLoading();
	}

	@Override
	public void onSuccess(CountryData countryData) {
		if (adapter == null) {
			adapter = new CountryPavilionAdapter(getActivity(),
					countryData.getAreaGoods());
			recyclerView.setAdapter(adapter);
		}
	}

	@Override
	public void onFailure(Request request, Exception e) {

	}

	@Override
	public void onFinish() {
		hideLoading();
		recyclerView.refreshComplete();
	}
}
