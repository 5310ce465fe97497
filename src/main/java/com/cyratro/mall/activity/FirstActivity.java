/*
 * Picks the first screen at launch. When the SpUtil flag under Constants.IS_FIRST_LAUNCH is true,
 * it opens WelcomeActivity; otherwise it opens SplashActivity. Then it calls closeActivity
 * straight away.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.config.Constants;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.SpUtil;

public class FirstActivity extends BaseActivity {

    @Override
    public void initContentView(Bundle savedInstanceState) {
        if (SpUtil.getInstance(getActivity()).getBoolean(Constants.IS_FIRST_LAUNCH)) {
            SwapHandle.startActivity(getActivity(), WelcomeActivity.class);
        } else {
            SwapHandle.startActivity(getActivity(), SplashActivity.class);
        }
        closeActivity();
    }

    /**
     * Nothing to set up here, because the activity closes during initContentView.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }
}
