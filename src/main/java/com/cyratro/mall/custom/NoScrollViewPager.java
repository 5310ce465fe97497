/*
 * ViewPager whose swipe paging can be switched off through setScrollable. While disabled it
 * neither intercepts touches from its pages nor pages on its own touch events, yet it still
 * consumes those events.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 没有滑动的viewpager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While paging is off, returning true consumes the event without passing it to ViewPager's
        // drag handling.
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves touches with the child views, so controls inside a
        // page still receive them.
        if (scrollable) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }
}
