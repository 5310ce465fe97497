/*
 * Shows one web page whose address arrives in the SwapHandle bundle under "url", with an empty
 * title. initContentView reads the address, so it is set before initView loads it. A WebViewClient
 * keeps navigation inside this WebView. The same client shows the progress wheel when a page
 * starts and hides it when the page finishes.
 */
package com.cyratro.mall.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyratro.mall.R;
import com.cyratro.mall.custom.TitleBuilder;

import io.zcg.lib.base.BaseActivity;
import com.pnikosis.materialishprogress.ProgressWheel;
import io.zcg.lib.swap.SwapHandle;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private String url;
    ProgressWheel loadingWheel;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        Bundle bundle = SwapHandle.getBundle(getActivity());
        url = bundle.getString("url");
    }

    @Override
    public void initView() {
        new TitleBuilder(this).setTitleText("").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        loadingWheel = (ProgressWheel)findViewById(R.id.pw_webatv_loading);

        webView = (WebView) findViewById(R.id.wv_webaty_content);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every clicked link itself instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The wheel is hidden on each finished page, so redirects and link clicks show and
                // hide it again.
                loadingWheel.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingWheel.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_rule:
                SwapHandle.startActivity(this, RuleActivity.class);
                break;
        }
    }

}
