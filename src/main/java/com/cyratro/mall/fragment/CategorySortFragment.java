/*
 * Shows a two-pane category screen: a list of main categories, and beside it the sub-type content
 * of the selected category. onCreateView inflates the layout and creates the category model, then
 * initViews asks for the main categories. onSuccess(Category) fills the list and asks for the
 * types of the first entry, and tapping a row asks for that row's types and marks the row
 * selected. Both requests report back through this fragment's listener methods, which show and
 * hide the parent CategoryFragment's loading indicator and show a network-error toast on failure.
 */
package com.cyratro.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.CategoryContentAdapter;
import com.cyratro.mall.adapter.CategoryListAdapter;
import com.cyratro.mall.bean.Category;
import com.cyratro.mall.bean.CategoryType;
import com.cyratro.mall.model.CategoryModel;
import com.cyratro.mall.model.impl.CategoryModelImpl;
import com.cyratro.mall.model.listener.OnCategoryListener;
import com.cyratro.mall.model.listener.OnCategoryTypeListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.base.BaseFragment;
import io.zcg.lib.custom.recyclerview.OnRecyclerItemClickListener;
import io.zcg.lib.util.DensityUtil;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.ToastUtil;

import java.util.List;

import okhttp3.Request;

/**
 * 分类
 */
public class CategorySortFragment extends BaseFragment implements OnCategoryListener, OnCategoryTypeListener {
    /**
     * rootView
     */
    private View rootView;

    /**
     * category model
     */
    private CategoryModel categoryModel;

    /**
     * category list
     */
    private RecyclerView categoryListView;

    /**
     * category content
     */
    private RecyclerView categoryContentView;

    /**
     * fragment create
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_category_sort, null);

        // The model must exist before initViews runs, because initViews ends by calling
        // loadCategories, which uses it.
        categoryModel = new CategoryModelImpl();

        initViews();
        initListeners();

        LogUtil.debug("CategorySortFragment", "onCreateView");

        return rootView;
    }

    private void initViews() {
        categoryListView = (RecyclerView) rootView.findViewById(R.id.rv_category_sort_list);
        categoryContentView = (RecyclerView) rootView.findViewById(R.id.rv_category_sort_content);

        // Runs before initListeners, so the first category request is already under way when the
        // row click listener is attached.
        loadCategories();
    }

    /**
     * Asks for main categories only while no usable list is held: a null list before the first
     * response, or an empty one. Once a non-empty list has arrived, further calls do nothing.
     */
    public void loadCategories() {
        if (categoryList == null) {
            categoryModel.loadCategories(this);
        } else if (categoryList != null && categoryList.size() == 0) {
            categoryModel.loadCategories(this);
        }
    }

    private void initListeners() {
        categoryListView.addOnItemTouchListener(new OnRecyclerItemClickListener(categoryListView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes categoryList directly, so the adapter rows and
                // categoryList must keep the same order. onSuccess builds the adapter from that
                // same list to keep this true.
                loadCategoryContent(categoryList.get(vh.getAdapterPosition()).getCatId());
                categoryListAdapter.setSelectedPosition(vh.getAdapterPosition());
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @param catId main category id
     */
    private void loadCategoryContent(String catId) {
        categoryModel.loadCategoryTypes(catId, this);
    }

    CategoryListAdapter categoryListAdapter;

    List<Category.CategoryData> categoryList;

    /**
     * Needs the parent fragment to be a CategoryFragment, or the cast throws ClassCastException.
     * The finish callbacks make the same cast.
     */
    @Override
    public void onCategoryStart() {
        ((CategoryFragment) getParentFragment()).showLoading();
    }

    @Override
    public void onSuccess(Category response) {
        // Each response replaces both the list and the adapter, so later clicks index the new
        // list.
        categoryList = response.getCategoryData();
        categoryListAdapter = new CategoryListAdapter(getActivity(), categoryList);
        categoryListView.setAdapter(categoryListAdapter);

        // Selects the first category's content automatically, so the right pane fills without a
        // tap. A null or empty list leaves the content pane as it was.
        if (categoryList != null && categoryList.size() > 0) {
            categoryModel.loadCategoryTypes(categoryList.get(0).getCatId(), this);
        }

    }

    @Override
    public void onCategoryFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    @Override
    public void onCategoryFinish() {
        ((CategoryFragment) getParentFragment()).hideLoading();
    }

    private CategoryContentAdapter categoryContentAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // Also the fragment's own lifecycle start; a request starts while the fragment is resumed.
        if (isResumed()) {
            ((CategoryFragment) getParentFragment()).showLoading();
        }
    }

    @Override
    public void onSuccess(CategoryType response) {
        // Content width is the measured width of the content RecyclerView less what
        // DensityUtil.dip2px gives for 16. For example, 720 px measured with dip2px returning 32
        // gives 688.
        int width = categoryContentView.getMeasuredWidth() - DensityUtil.dip2px(getActivity(), 16);
        categoryContentAdapter = new CategoryContentAdapter((BaseActivity) getActivity(), width, response.getCategoryTypeData());
        categoryContentView.setAdapter(categoryContentAdapter);
    }

    @Override
    public void onFailure(Request request, Exception e) {
        ToastUtil.getInstance().show(R.string.network_error);
    }

    /**
     * Both request kinds end here, by hiding the parent's loading indicator.
     */
    @Override
    public void onFinish() {
        ((CategoryFragment) getParentFragment()).hideLoading();
    }

}
