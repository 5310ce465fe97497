/*
 * Shows the about screen: a title bar with a back arrow and four text rows. Three rows open the
 * rule, introduction and agreement screens, and the update row only shows a toast. Views are
 * looked up in initView and get their click listener in initListener, so initListener relies on
 * initView having run first.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.ToastUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private TextView ruleView;
    private TextView introduceView;
    private TextView agreementView;
    private TextView updateView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initView() {
        // The title bar's back arrow leaves the screen through closeActivity.
        new TitleBuilder(this).setTitleText("关于我们").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ruleView = (TextView) findViewById(R.id.tv_about_rule);
        introduceView = (TextView) findViewById(R.id.tv_about_introduce);
        agreementView = (TextView) findViewById(R.id.tv_about_agreement);
        updateView = (TextView) findViewById(R.id.tv_about_update);
    }

    @Override
    public void initListener() {
        ruleView.setOnClickListener(this);
        introduceView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        updateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four rows share this one listener; a click from any other view id matches no case
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_about_rule:
                SwapHandle.startActivity(this, RuleActivity.class);
                break;
            case R.id.tv_about_introduce:
                SwapHandle.startActivity(this, IntroduceActivity.class);
                break;
            case R.id.tv_about_agreement:
                SwapHandle.startActivity(this, AgreementActivity.class);
                break;
            case R.id.tv_about_update:
                // No version check is made here; this row always answers that the client is
                // already up to date.
                ToastUtil.getInstance().show("客户端已经是最新版本.");
                break;
        }
    }
}
