/*
 * Pages a ViewPager through a fixed list of ready-made views, adding a view to the container when
 * its page is needed and removing it when the page is dropped.
 */
package com.cyratro.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以固定 View 列表作为页面的 ViewPager 适配器
 */

public class RegisterViewPagerAdapter extends PagerAdapter {


    private List<View> pages;


    public RegisterViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    /**
     * Overrides the View-container variants, which PagerAdapter's ViewGroup variants call; the
     * container is cast to ViewGroup to add the page.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewGroup) container).addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
