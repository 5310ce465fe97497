/*
 * Shows a static page from the activity_agreement layout under the title 示例商城介绍. Its only action
 * is the title bar's back button, which closes the activity.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;

/**
 * 介绍页面
 */
public class IntroduceActivity extends BaseActivity {

    private TitleBuilder titleBuilder;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initView() {
        // backClickListener is a field initializer further down, so it is already set when
        // initView runs.
        titleBuilder = new TitleBuilder(this)
                .setTitleText("示例商城介绍")
                .setBackClickListener(backClickListener);
    }

    @Override
    public void initListener() {
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the iv_topbar_back view closes the page; any other view passed here is ignored.
            switch (v.getId()) {
                case R.id.iv_topbar_back:
                    IntroduceActivity.this.closeActivity();
                    break;
                default:
                    break;
            }
        }
    };
}
