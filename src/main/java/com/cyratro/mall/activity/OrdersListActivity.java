/*
 * Shows the user's orders as five swipeable pages under a fixed tab strip. initView reads an
 * optional starting index from the incoming bundle, builds one fragment per tab through
 * OrderFragmentFactory and joins the pager and tabs through a shared adapter. onDestroy clears the
 * factory cache.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.OrderListViewPagerAdapter;
import com.cyratro.mall.custom.TitleBuilder;
import com.cyratro.mall.fragment.factory.OrderFragmentFactory;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.swap.SwapHandle;

import java.util.ArrayList;
import java.util.List;

public class OrdersListActivity extends BaseActivity {
	
	private List<BaseFragment> fragments;
	private int selectedIndex;
	private List<String> tabTitles;
	
	private TabLayout tabLayout;
	private ViewPager viewPager;
	
	@Override
	public void initContentView(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_orders);
	}

	@Override
	public void initView() {
		Bundle bundle = SwapHandle.getBundle(this);
		if(bundle != null){
			// With no bundle or no "index" key, the first page is shown; PaySuccessActivity passes
			// 0 to open "全部".
			selectedIndex = bundle.getInt("index", 0);
		}
		//设置Title
		new TitleBuilder(this).setTitleText("我的订单")
		.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		}).setRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SwapHandle.startActivity(OrdersListActivity.this,MessageHubActivity.class);
			}
		});
		tabLayout = (TabLayout) findViewById(R.id.tabs_order);
		viewPager = (ViewPager) findViewById(R.id.vp_order);
		
		fragments = new ArrayList<BaseFragment>();
		// Creates indices 0 to 4, one per entry in tabTitles below, so fragment i appears under
		// title i.
		for (int i=0; i<5;i++) {
			fragments.add(OrderFragmentFactory.getFragment(i));
		}
		tabTitles = new ArrayList<String>();
		tabTitles.add("全部");
		tabTitles.add("待付款");
		tabTitles.add("待发货");
		tabTitles.add("待收货");
		tabTitles.add("待评价");
		
		
		// Fixed mode gives all five tabs equal width with no scrolling.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		
		OrderListViewPagerAdapter adapter = new OrderListViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
		viewPager.setAdapter(adapter);
		// With five pages, a limit of 4 keeps every other page alive, so switching tabs does not
		// rebuild fragments.
		viewPager.setOffscreenPageLimit(4);
		tabLayout.setupWithViewPager(viewPager);
		
		tabLayout.setTabsFromPagerAdapter(adapter);
		
		// Runs after the adapter is set, so the chosen page exists; for example, index 2 opens
		// "待发货".
		viewPager.setCurrentItem(selectedIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the cache of the factory that supplied this activity's fragments once the
		// activity is gone.
		OrderFragmentFactory.clearCache();
	}

	@Override
	public void initListener() {
		
	}
}
