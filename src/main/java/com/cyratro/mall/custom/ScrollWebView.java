/*
 * WebView that passes each change of scroll position to at most one listener, set through
 * setScrollWebViewChangeListener, before the normal WebView handling runs.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * Description 自定义webview，实现滚动监听
 */
public class ScrollWebView extends WebView {
    // 自定义接口：滚动监听的接口
    private ScrollViewListener listener = null;

    /**
     * 不带样式
     */
    public ScrollWebView(Context context) {
        super(context);
    }

    /**
     * 不带样式，但是可带属性
     */
    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 带样式，并且可以带属性
     */
    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 外部实现了滚动监听接口后，会设置过来
     */
    public void setScrollWebViewChangeListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener gets new and previous offsets in pixels: scrolling down 40 px from the top
        // gives t = 40 and oldt = 0.
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // 自定义接口：滚动监听的接口
    public interface ScrollViewListener {
        void onScrollChanged(View scroll, int x, int y, int oldx, int oldy);
    }
}
