/*
 * Lets the user search by tapping a suggested keyword or typing one. Suggestions come from
 * SearchModel once the view is built and become tag views in a FlowLayout. Every tag and the
 * submit button lead to search(), which rejects empty input and otherwise opens ListActivity in
 * its search mode with the keyword.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Search;
import com.cyratro.mall.model.SearchModel;
import com.cyratro.mall.model.impl.SearchModelImpl;
import com.cyratro.mall.model.listener.OnSearchRandKeyListener;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.FlowLayout;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;
import okhttp3.Request;

/**
 * 搜索：热门关键字或输入关键字，打开商品列表
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText keywordEdit;
    private FlowLayout keywordsLayout;
    private SearchModel searchModel;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        searchModel = new SearchModelImpl();
    }

    @Override
    public void initView() {
        keywordEdit = (EditText) findViewById(R.id.edt_search_keyword);
        keywordsLayout = (FlowLayout) findViewById(R.id.fl_search_keywords);
        searchModel.loadRandomSearchKey(new OnSearchRandKeyListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Search search) {
                // Cleared first, so a repeated result replaces the tags instead of adding to them.
                keywordsLayout.removeAllViews();
                // Declared final so each tag's listener captures its own keyword.
                for (final String keyword : search.getKeywords()) {
                    // Inflated with the layout as parent to get its layout params, but not
                    // attached; addView below attaches it.
                    View tag = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_tag, keywordsLayout, false);
                    TextView tagView = (TextView) tag.findViewById(R.id.tv_item_search_tags);
                    tagView.setText(keyword);
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            search(keyword);
                        }
                    });
                    keywordsLayout.addView(tag);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        findViewById(R.id.tv_search_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                closeActivity();
                break;
            case R.id.tv_search_submit:
                // Trimmed before search(), so input of only spaces counts as empty.
                search(keywordEdit.getText().toString().trim());
                break;
        }
    }

    private void search(String keyword) {
        // Tag keywords pass through this check too, so an empty suggestion shows the toast instead
        // of opening a list.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.getInstance().show("请输入搜索关键字");
            return;
        }
        Bundle bundle = new Bundle();
        // ListActivity is started with two values: TYPE_SEARCH under type_api and the keyword
        // under search_keywords.
        bundle.putInt("type_api", ListActivity.TYPE_SEARCH);
        bundle.putString("search_keywords", keyword);
        SwapHandle.startActivity(getActivity(), ListActivity.class, bundle);
    }
}
