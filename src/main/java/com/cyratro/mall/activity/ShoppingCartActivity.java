/*
 * Shopping-cart screen that only inflates its layout and closes itself when the top-bar back icon
 * is tapped.
 */
package com.cyratro.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyratro.mall.R;

import io.zcg.lib.base.BaseActivity;

public class ShoppingCartActivity extends BaseActivity {

    private ImageView backImageView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shoppingcart);
    }

    @Override
    public void initView() {
        backImageView =(ImageView)findViewById(R.id.iv_topbar_back);
    }

    @Override
    public void initListener() {
        // The back icon is found in initView, so this listener relies on initView having run
        // first.
        backImageView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                closeActivity();
            }
        });

    }
}
