/*
 * Stand-in for the daimajia swipe library's SwipeLayout, which no registry serves; written from
 * its callers (CartHolder, CartListAdapter). The last child is the surface, the one before it the
 * actions hidden at its right edge: a swipe to the left opens them, a swipe to the right closes
 * them.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown
    }

    /**
     * Only onOpen exists here; the library's SwipeListener also reports the start of opening and
     * closing, onClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);
    }

    private final int touchSlop;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean clickToClose;
    private boolean open;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The actions always lie still under the surface (LayDown), the one mode the app sets.
     */
    public void setShowMode(ShowMode showMode) {
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open() {
        if (!open) {
            open = true;
            requestLayout();
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onOpen(this);
            }
        }
    }

    public void close() {
        if (open) {
            open = false;
            requestLayout();
        }
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View actions = bottom();
        if (actions == null) {
            return;
        }
        int width = right - left;
        int shift = open ? actions.getMeasuredWidth() : 0;
        int actionsLeft = width - actions.getMeasuredWidth();
        actions.layout(actionsLeft, 0, actionsLeft + actions.getMeasuredWidth(), actions.getMeasuredHeight());
        View surface = surface();
        surface.layout(-shift, 0, width - shift, surface.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getX() - downX) > touchSlop;
                return dragging;
            case MotionEvent.ACTION_UP:
                if (open && clickToClose && !dragging && ev.getX() < getWidth() - bottom().getWidth()) {
                    close();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * The surface never follows the finger: at release, a swipe past the touch slop snaps it open
     * or shut, where the library drags it along and animates it into place.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                if (dx < -touchSlop && bottom() != null) {
                    open();
                } else if (dx > touchSlop) {
                    close();
                }
                return true;
            default:
                return true;
        }
    }
}
