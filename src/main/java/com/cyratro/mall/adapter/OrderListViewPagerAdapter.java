/*
 * Supplies a ViewPager with ready-made fragments and one tab title per page, indexing both lists
 * by the same position.
 */
package com.cyratro.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.zcg.lib.base.BaseFragment;

import java.util.List;

/**
 * 带标题的 Fragment 分页适配器
 */

public class OrderListViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;
    private List<BaseFragment> fragments;

    public OrderListViewPagerAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments must hold at least as many entries,
        // or getItem fails for the extra positions.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The state pager may ask for a page again after destroying it, and it gets back the same
        // instance from the list.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
