/*
 * ViewPager driven by one main-thread Runnable that reposts itself every DEFAULT_INTERVAL
 * milliseconds while auto-scroll is on. The autoScroll flag survives detaching:
 * onDetachedFromWindow only removes the pending post, and onAttachedToWindow starts the timer
 * again if the flag is still set.
 */
package io.zcg.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that turns to its next page every interval while started, back to the first after
 * the last.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps to page 0 after the last, with a smooth scroll; with 3 pages, page 2 goes
                // to page 0.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            // Reposts even with no adapter or only one page, so paging begins once pages arrive,
            // with no further start call.
            handler.postDelayed(this, DEFAULT_INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removes any pending post first, so repeated start calls never run two timers at once.
        stopAutoScroll();
        autoScroll = true;
        handler.postDelayed(turnPage, DEFAULT_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is cancelled; autoScroll stays set so that reattaching resumes
        // paging.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }
}
