/*
 * Pager adapter over a fixed list of prebuilt ImageViews, one per page.
 */
package com.cyratro.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class WelcomeAdapter extends PagerAdapter {
    private List<ImageView> images;

    public WelcomeAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewGroup) container).addView(images.get(position));
        // A view can have only one parent, so each ImageView is added here and removed in
        // destroyItem before it can be shown again.
        return images.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView(images.get(position));
    }

}
