/*
 * Pager adapter over a fixed list of prebuilt page views. Each page holds a RecyclerView with id
 * rv_address_list, and that list's AddressChooseAdapter supplies the page title. Pages are added
 * to and removed from the container as the pager asks, and getItemPosition keeps pages that are
 * still in the list at their index.
 */
package com.cyratro.mall.custom.chooseview;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;

import java.util.List;

/**
 * The province, city and district pages of AddressChooseView, as given.
 */
public class AddressChoosePagerAdapter extends PagerAdapter {

    private final List<View> pages;

    public AddressChoosePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The tabs are rebuilt from these titles: the name picked on a page, or 请选择 while none is.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page must contain rv_address_list, because the result of this lookup is used
        // without a null check.
        RecyclerView list = (RecyclerView) pages.get(position).findViewById(R.id.rv_address_list);
        AddressChooseAdapter adapter = (AddressChooseAdapter) list.getAdapter();
        return adapter == null || TextUtils.isEmpty(adapter.getSelectedName()) ? "请选择" : adapter.getSelectedName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // The page view itself is returned as the key, which isViewFromObject compares by
        // reference.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // A page no longer in the list returns POSITION_NONE, so notifyDataSetChanged drops it;
        // the others keep their current index.
        int index = pages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
