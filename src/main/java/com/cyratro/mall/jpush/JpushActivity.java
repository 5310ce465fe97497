/*
 * Screen with a title bar and a WebView: initContentView sets the layout, then initView wires the
 * back button and configures the WebView, and initListener adds nothing.
 */
package com.cyratro.mall.jpush;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;

public class JpushActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jpush);
    }

    @Override
    public void initView() {
        // The back button in the title bar calls closeActivity.
        new TitleBuilder(this).setTitleText("js和android互调").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Relies on the layout from initContentView already being set, or no WebView is found.
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initListener() {

    }

}
