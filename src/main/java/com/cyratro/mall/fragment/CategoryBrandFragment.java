/*
 * Shows brands in a list inside CategoryFragment's pager. Nothing loads on creation: loadBrands
 * must be called, and it needs onCreateView to have run because the model is created there.
 * Request start and finish are reported to the parent's shared loading counter, and each success
 * replaces the adapter.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.CategoryBrandAdapter;
import com.cyratro.mall.bean.Brand;
import com.cyratro.mall.model.BrandModel;
import com.cyratro.mall.model.impl.BrandModelImpl;
import com.cyratro.mall.model.listener.OnBrandListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.util.ToastUtil;

import okhttp3.Request;

/**
 * 分类品牌
 */
public class CategoryBrandFragment extends BaseFragment implements OnBrandListener {

    private View rootView;
    private RecyclerView recyclerView;
    private CategoryBrandAdapter adapter;
    private BrandModel brandModel;
    /**
     * True from a request's start callback until its finish callback.
     */
    private Boolean brandLoaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_category_brand, null);
        brandModel = new BrandModelImpl();
        initViews();
        initData();
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_category_brand_content);
    }

    private void initData() {

    }

    public void loadBrands() {
        brandModel.loadBrands(this);
    }

    /**
     * getParentFragment must be a CategoryFragment, which holds when this is a page of that
     * fragment's child-managed pager; otherwise the cast throws.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Also the fragment's own lifecycle start; a request starts while the fragment is resumed.
        if (isResumed()) {
            brandLoaded = true;
            ((CategoryFragment) getParentFragment()).showLoading();
        }
    }

    @Override
    public void onSuccess(Brand brand) {
        // Each reply builds a new adapter, so a reload replaces the list rather than adding to it.
        adapter = new CategoryBrandAdapter((BaseActivity) getActivity(), brand.getBrandDatas());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    /**
     * Matches the showLoading from onStart, taking one count off the parent's overlay.
     */
    @Override
    public void onFinish() {
        brandLoaded = false;
        ((CategoryFragment) getParentFragment()).hideLoading();
    }
}
