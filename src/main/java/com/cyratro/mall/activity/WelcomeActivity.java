/*
 * Shows a swipeable set of full-screen welcome images and moves on to the main screen from the
 * last one. initView builds one ImageView per drawable in bgResIds and hands the list to a
 * WelcomeAdapter. initListener then adds a click handler to the last image, so it must run after
 * initView. Tapping that image records that the first launch is done, starts MainActivity and
 * closes this screen.
 */
package com.cyratro.mall.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.WelcomeAdapter;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.config.Constants;
import io.zcg.lib.swap.SwapHandle;
import io.zcg.lib.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
    private ViewPager viewPager;
    private List<ImageView> imageViews;
    private int[] bgResIds = new int[] { R.drawable.welcome_bg_1, R.drawable.welcome_bg_2,
            R.drawable.welcome_bg_3, R.drawable.welcome_bg_4 };
    private WelcomeAdapter adapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The translucent status and navigation bar flags are set before setContentView, and only
        // on KitKat (API 19) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_welcome_content);
        imageViews = new ArrayList<>();
        for (int i = 0; i < bgResIds.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            // FIT_XY stretches each drawable to fill the whole page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(bgResIds[i]);
            imageViews.add(imageView);
        }

        adapter =  new WelcomeAdapter(imageViews);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // With the four drawables in bgResIds the index is 3, so only the last page reacts to a
        // tap.
        imageViews.get(imageViews.size() - 1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				/* 设置第一次登陆标识 */
                SpUtil.getInstance(getActivity()).putBoolean(Constants.IS_FIRST_LAUNCH, false);
                // The flag is stored before MainActivity starts.
                SwapHandle.startActivity(getActivity(), MainActivity.class);
                closeActivity();
            }
        });
    }
}
