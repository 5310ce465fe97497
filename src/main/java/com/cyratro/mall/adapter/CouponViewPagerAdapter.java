/*
 * Backs a ViewPager with views built in advance. Each page's view is added to the container when
 * needed, returned as its own key and removed again when it leaves. titles needs an entry for
 * every page, because getPageTitle indexes it by position.
 */
package com.cyratro.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 优惠券各页面，页面与标题一一对应
 */
public class CouponViewPagerAdapter extends PagerAdapter {

    private List<View> pages;
    private String[] titles;

    public CouponViewPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
