/*
 * Hosts the category screen: a search entry and two tabs that switch a non-swipeable pager whose
 * pages come from CategoryFragmentFactory. It owns a loading overlay whose counter the child pages
 * drive through showLoading and hideLoading, so the overlay stays up while any show is unmatched.
 * Choosing the brand tab makes the brand page load, and becoming visible again makes the sort page
 * reload.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.activity.SearchActivity;
import com.cyratro.mall.custom.NoScrollViewPager;
import com.cyratro.mall.fragment.factory.CategoryFragmentFactory;

import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.LogUtil;

/**
 * full categories
 *
 */
public class CategoryFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private AppBarLayout appBar;

    private TextView searchView;
    private LinearLayout tabLayout;
    private TextView sortTab;
    private TextView brandTab;

    private NoScrollViewPager contentPager;

    private RelativeLayout loadingLayout;

    /**
     * Count of showLoading calls not yet matched by hideLoading; the clamp in hideLoading keeps it
     * from going negative.
     */
    private int loadingCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_category, null);
        initViews();
        setListeners();
        LogUtil.debug("CategoryFragment", "onCreateView");
        return rootView;
    }

    private void initViews() {
        searchView = (TextView) rootView.findViewById(R.id.tv_category_search);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_category_tab);
        sortTab = (TextView) rootView.findViewById(R.id.tv_category_tab_sort);
        brandTab = (TextView) rootView.findViewById(R.id.tv_category_tab_brand);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_view_loading_dialog_layout);
        loadingLayout.setVisibility(View.GONE);

        contentPager = (NoScrollViewPager) rootView.findViewById(R.id.nsvp_category_content);
        // Swiping is off, so only tab clicks change the page.
        contentPager.setScrollable(false);
        sortTab.setSelected(false);
        brandTab.setSelected(true);

        // Using the child fragment manager makes each page a child of this fragment, which is what
        // lets the pages reach it through getParentFragment.
        contentPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return CategoryFragmentFactory.tabCount;
            }

            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the manager has no fragment yet for
                // that position.
                return CategoryFragmentFactory.getFragment(position);
            }
        });
    }

    private void setListeners() {
        searchView.setOnClickListener(this);
        sortTab.setOnClickListener(this);
        brandTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_category_search:
                SwapHandle.startActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.tv_category_tab_sort:
                sortTab.setSelected(false);
                brandTab.setSelected(true);
                // Passing false switches pages without the scroll animation.
                contentPager.setCurrentItem(0, false);
                break;
            case R.id.tv_category_tab_brand:

                brandTab.setSelected(false);
                sortTab.setSelected(true);
                contentPager.setCurrentItem(1, false);

                // The factory must return a CategoryBrandFragment for position 1 or the cast
                // throws; its loadBrands also needs that fragment's view to exist.
                CategoryBrandFragment brandFragment = (CategoryBrandFragment) CategoryFragmentFactory.getFragment(1);
                brandFragment.loadBrands();

                break;
        }
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingCount++;
    }

    /**
     * Example: showLoading twice gives 2; one hide leaves 1 and the overlay up, the next leaves 0
     * and hides it, and a further hide stays at 0.
     */
    public void hideLoading() {
        if (loadingCount > 0) {
            loadingCount--;
        }

        if (loadingCount < 1) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When shown again after a hide transaction, the fragment asks the factory's position-0
     * fragment, which must be a CategorySortFragment, to reload its categories.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            CategorySortFragment sortFragment = (CategorySortFragment) CategoryFragmentFactory.getFragment(0);
            sortFragment.loadCategories();
        }
    }
}
