/*
 * Shows a static page from the agreement layout under a title bar with a back button. Pressing
 * back closes the activity, and it has no other behaviour.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;

public class RuleActivity extends BaseActivity {

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // All of the page's content comes from this layout, so the activity binds no views of its
        // own.
        setContentView(R.layout.activity_agreement);
    }

    @Override
    public void initView() {
        titleBuilder = new TitleBuilder(this).setTitleText("购物流程").setBackClickListener(titleClickListener);
    }

    @Override
    public void initListener() {

    }

    /**
     * Only the back icon's id is handled, and other title bar clicks do nothing.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_topbar_back:
                    closeActivity();
                    break;
            }
        }
    };

    private TitleBuilder titleBuilder;
}
