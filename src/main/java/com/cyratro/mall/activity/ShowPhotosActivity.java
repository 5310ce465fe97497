/*
 * Full-screen image pager. initContentView reads a list of image strings and a start index from
 * the bundle that SwapHandle returns. initView builds the pager on that list and jumps to the
 * index, and a page listener keeps a "current/total" counter in step as the user swipes.
 */
package com.cyratro.mall.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.adapter.ShowPhotosAdapter;

import io.zcg.lib.base.BaseActivity;
import io.zcg.lib.custom.photoview.HackyViewPager;
import io.zcg.lib.swap.SwapHandle;

import java.util.List;

public class ShowPhotosActivity extends BaseActivity implements OnClickListener {

    private HackyViewPager viewPager;
    TextView numberTextView;
    private ShowPhotosAdapter photosAdapter;
    List<String> imageList;

    /**
     * Zero-based index of the first page to show; the initial 1 is replaced by the bundle value,
     * which Bundle.getInt returns as 0 when the key is absent.
     */
    private int position = 1;

    @Override
    public void initContentView(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();

            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_showphotos);

        // The bundle is read here, before initView, because initView uses imageList and position
        // straight away; a missing "images" entry leaves imageList null and the size() call then
        // fails.
        Bundle extras = SwapHandle.getBundle(getActivity());
        imageList = extras.getStringArrayList("images");
        position = extras.getInt("position");
    }

    @Override
    public void initView() {
        viewPager = (HackyViewPager) this.findViewById(R.id.vp_showphotos_pic);
        numberTextView = (TextView) this.findViewById(R.id.tv_showphotos_num);
        // The counter is one-based: position 2 with five images reads "3/5".
        numberTextView.setText(position + 1 + "/" + imageList.size());

        photosAdapter = new ShowPhotosAdapter(getActivity(), imageList);
        viewPager.setAdapter(photosAdapter);
        viewPager.setCurrentItem(position);

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This parameter shadows the field, so the field keeps the start index and only
                // the displayed text changes.
                numberTextView.setText(position + 1 + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
