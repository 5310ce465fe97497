/*
 * Pages through a fixed list of prebuilt views. Each page adds its view to the container and
 * removes the same view when destroyed. The view itself is the page key, so isViewFromObject
 * compares by identity.
 */
package com.cyratro.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CategoryViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public CategoryViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewGroup) container).addView(views.get(position));
        // The returned view is the key that isViewFromObject later compares against.
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
