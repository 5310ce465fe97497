/*
 * Shows the user agreement layout under a title bar whose back control closes the screen.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;

/**
 * 用户协议Activity
 */
public class AgreementActivity extends BaseActivity {

    private TitleBuilder titleBuilder;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initView() {
        // The builder is kept in a field, though only the title and the back listener are set on
        // it.
        titleBuilder = new TitleBuilder(this)
                .setTitleText("用户协议")
                .setBackClickListener(backClickListener);

    }

    @Override
    public void initListener() {

    }

    /**
     * Acts only on the view with id iv_topbar_back; any other view that reaches this listener is
     * ignored.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
            }
        }
    };
}
