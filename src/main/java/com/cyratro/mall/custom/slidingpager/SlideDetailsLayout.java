/*
 * Two-panel vertical switcher. Every child is measured to the layout's full size, and onLayout
 * stacks the first two one height apart, shifted up by a full height when opened and by offset
 * while a drag is under way. onInterceptTouchEvent claims a vertical drag only when the visible
 * panel can scroll no further that way. onTouchEvent turns the drag into offset, and on release
 * the state flips if the drag went past a fifth of the height. downY, offset and opened are shared
 * across these calls.
 */
package com.cyratro.mall.custom.slidingpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two panels, each as tall as the layout: the front one, and the details below it. Pulling up
 * past the front panel's end opens the details; pulling down at their top closes them again.
 * setScrollEnabled(false) leaves the gestures to the open details.
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * A drag must go past this fraction of the height to switch; on a 1000px layout it must exceed
     * 200px.
     */
    private static final float SWITCH_RATIO = 0.2f;

    private final int touchSlop;
    private boolean scrollEnabled = true;
    private boolean opened;
    private float downY;
    private float offset;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // For example, with height 1000, opened, and a 150px drag down, top is -850, so the front
        // panel's bottom 150px show above the details.
        int top = (int) ((opened ? -height : 0) + offset);
        // Only the first two children are placed; any further children are measured but never laid
        // out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }

    private View current() {
        return getChildAt(opened ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because a child usually consumes DOWN, in which case onTouchEvent
                // never sees it.
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Closed: an upward drag past the touch slop is taken only once the front panel,
                // and every view inside it, can scroll no further down.
                if (!opened && dy < -touchSlop && !canScrollDown(current())) {
                    return true;
                }
                // Opened: a downward drag is taken only when the details and every view inside
                // them are at their top.
                return opened && dy > touchSlop && !canScrollUp(current());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Clamped so a drag can only move toward the other panel: upward (negative) while
                // closed, downward (positive) while opened.
                offset = opened ? Math.max(0, dy) : Math.min(0, dy);
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A shorter drag resets offset to 0 and the panels jump back in place, with no
                // animation.
                if (Math.abs(offset) > getHeight() * SWITCH_RATIO) {
                    opened = !opened;
                }
                offset = 0;
                requestLayout();
                return true;
            default:
                return true;
        }
    }

    private static boolean canScrollDown(View view) {
        // Checks the view and, recursively, every descendant, so a scrollable list nested inside
        // the panel counts even when the panel itself cannot scroll.
        return view.canScrollVertically(1) || (view instanceof ViewGroup && anyChild((ViewGroup) view, 1));
    }

    private static boolean canScrollUp(View view) {
        return view.canScrollVertically(-1) || (view instanceof ViewGroup && anyChild((ViewGroup) view, -1));
    }

    private static boolean anyChild(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.canScrollVertically(direction)
                    || (child instanceof ViewGroup && anyChild((ViewGroup) child, direction))) {
                return true;
            }
        }
        return false;
    }
}
