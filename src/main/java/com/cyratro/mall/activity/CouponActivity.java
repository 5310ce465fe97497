/*
 * Shows coupons in three tabs (unused, expired and used), each one a ViewPager page holding its
 * own XRecyclerView. initView inflates the three pages from one layout and hands them, with
 * tabTitles, to CouponViewPagerAdapter. It then links the TabLayout to the pager and gives each
 * page's recycler its adapter. All three adapters share one list of three strings built in
 * initView, and no model is called.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.CouponViewPagerAdapter;
import com.cyratro.mall.adapter.OutOfTimeCouponAdapter;
import com.cyratro.mall.adapter.UnUseCouponAdapter;
import com.cyratro.mall.adapter.UseCouponAdapter;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券Activity
 * 
 * 
 */
public class CouponActivity extends BaseActivity {

	private TabLayout tabLayout;
	private ViewPager viewPager;

	private LayoutInflater inflater;

	// ViewPager的各页面
	private View firstPage;
	private View secondPage;
	private View thirdPage;

	private XRecyclerView unUseRecycler;
	private XRecyclerView outOfTimeRecycler;
	private XRecyclerView useRecycler;

	// Tab的标题
	private String[] tabTitles = new String[] { "未使用", "已过期", "已使用" };

	// 每个page的view数据
	private List<View> pages = new ArrayList<View>();

	private UnUseCouponAdapter unUseAdapter;
	private UseCouponAdapter useAdapter;
	private OutOfTimeCouponAdapter outOfTimeAdapter;

	/**
	 * 数据初始化
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_coupon);
	}

	@Override
	public void initView() {
		new TitleBuilder(this).setTitleText("优惠券").setBackClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeActivity();
					}
				});

		tabLayout = (TabLayout) findViewById(R.id.tabs_coupon);
		viewPager = (ViewPager) findViewById(R.id.vp_coupon);

		// 初始化各页面
		inflater = LayoutInflater.from(this);

		// All three pages come from the same layout. Each inflated page has its own rv_my_order,
		// so each findViewById call below returns that page's recycler.
		firstPage = inflater.inflate(R.layout.viewpager_container, null);
		secondPage = inflater.inflate(R.layout.viewpager_container, null);
		thirdPage = inflater.inflate(R.layout.viewpager_container, null);

		// The page order must match tabTitles: unused, expired, used. The recyclers below follow
		// the same order.
		pages.add(firstPage);
		pages.add(secondPage);
		pages.add(thirdPage);

		// Fixed mode shows all three tabs at once without scrolling.
		tabLayout.setTabMode(TabLayout.MODE_FIXED);

		CouponViewPagerAdapter adapter = new CouponViewPagerAdapter(pages,
				tabTitles);

		viewPager.setAdapter(adapter);

		tabLayout.setupWithViewPager(viewPager);
		// Rebuilds the tabs from the same adapter after setupWithViewPager has linked the layout
		// to the pager.
		tabLayout.setTabsFromPagerAdapter(adapter);

		unUseRecycler = (XRecyclerView) firstPage
				.findViewById(R.id.rv_my_order);
		outOfTimeRecycler = (XRecyclerView) secondPage
				.findViewById(R.id.rv_my_order);
		useRecycler = (XRecyclerView) thirdPage.findViewById(R.id.rv_my_order);

		// This one list object is handed to all three adapters, so each tab shows the same three
		// entries.
		List<String> test = new ArrayList<String>();

		test.add("优惠券1");
		test.add("优惠券2");
		test.add("优惠券3");

		unUseAdapter = new UnUseCouponAdapter(this, test);
		outOfTimeAdapter = new OutOfTimeCouponAdapter(this, test);
		useAdapter = new UseCouponAdapter(this, test);

		unUseRecycler.setAdapter(unUseAdapter);
		outOfTimeRecycler.setAdapter(outOfTimeAdapter);
		useRecycler.setAdapter(useAdapter);
	
	}

	@Override
	public void initListener() {

	}

}
