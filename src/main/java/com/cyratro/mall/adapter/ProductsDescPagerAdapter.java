/*
 * Builds one WebView page per product description entry and serves those pages to a ViewPager,
 * with the entry titles as tab titles. Each page shows the entry's HTML with images stretched to
 * full width. All pages are created in the constructor and kept for the adapter's lifetime;
 * instantiateItem and destroyItem only attach and detach them. Every page reports its scroll
 * position to the shared listener, saying whether it is at the top or scrolled away.
 */
package com.cyratro.mall.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.cyratro.mall.R;
import com.cyratro.mall.bean.Products;
import com.cyratro.mall.custom.ScrollWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-商品描述 与 商品规格
 */
public class ProductsDescPagerAdapter extends PagerAdapter {


    private Context context;
    private List<Products.ProductsDesc> descs;
    /**
     * Ready-made pages, in the same order and with the same length as descs.
     */
    private List<View> views;
    private OnWebScrollChangeListener listener;

    /**
     * @param descs   标题与内容
     */
    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.M)
    public ProductsDescPagerAdapter(final Context context, List<Products.ProductsDesc> descs, final OnWebScrollChangeListener listener) {
        this.context = context;
        this.descs = descs;
        views = new ArrayList<>();
        // descs must be non-null here, even though getCount accepts null.
        for (int i = 0; i < descs.size(); i++) {
            //给每个界面镶上一个WebView
            View view = LayoutInflater.from(context).inflate(R.layout.view_webcontent_detail, null);
            ScrollWebView webView = (ScrollWebView) view.findViewById(R.id.wv_view_webcontent);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    // 设置 <img> 适应屏幕
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBlockNetworkImage(false); // 允许加载网络图片
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // The style rule is put before the entry's HTML so every img takes the page width.
            // With no base URL, relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, "<style>img{width:100%}</style>" + descs.get(i).getValue(), "text/html", "UTF-8", null);
            // 滑动到顶部与离开顶部时分别通知监听器；低版本使用 ScrollWebView 自带的滑动回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // scrollY is the new vertical scroll offset, so zero means the page is at the
                        // top. listener must be non-null. It is called on every scroll change, so
                        // onScrolledAway fires repeatedly while the user scrolls.
                        if (scrollY == 0) {
                            listener.onTopReached(scrollX, scrollY, oldScrollX, oldScrollY);
                        } else {
                            listener.onScrolledAway(scrollX, scrollY, oldScrollX, oldScrollY);
                        }
                    }
                });
            } else {
                webView.setScrollWebViewChangeListener(new ScrollWebView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(View scrollView, int x, int y, int oldX, int oldY) {
                        // Same rule as the M branch, so both API levels report top and away in the
                        // same way.
                        if (y == 0) {
                            listener.onTopReached(x, y, oldX, oldY);
                        } else {
                            listener.onScrolledAway(x, y, oldX, oldY);
                        }
                    }
                });
            }

            views.add(view);
        }
    }

    @Override
    public int getCount() {
        return descs != null ? descs.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the page built in the constructor. A page has to be detached by destroyItem before
        // it can be added again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page without discarding it, so the same WebView and its loaded content come
        // back on the next instantiateItem.
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return descs.get(position).getTitle();
    }

    //ScrollWebView滑动接口
    public interface OnWebScrollChangeListener {
        void onTopReached(int x, int y, int oldX, int oldY);

        void onScrolledAway(int x, int y, int oldX, int oldY);
    }
}
