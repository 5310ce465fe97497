/*
 * Pull-to-refresh frame that remembers a child's request not to be intercepted. While that request
 * holds, it dispatches touches through the library's dispatchTouchEventSupper, which skips the
 * frame's own pull handling.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The home page's pull-to-refresh frame: while a child (the banner pager) asks its parents not to
 * intercept, the touches go straight to the children, so a sideways swipe doesn't pull to
 * refresh.
 */
public class IndexRequestDisallowTouchEventPtrFrameLayout extends PtrClassicFrameLayout {

    private boolean disallowInterceptTouchEvent = false;

    public IndexRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }

    public IndexRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        disallowInterceptTouchEvent = disallowIntercept;
        // Still passed to super so that parents above this frame get the request too.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Cleared when the gesture ends, so each new gesture starts with pulling allowed and a
        // child must ask again.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            disallowInterceptTouchEvent = false;
        }
        if (disallowInterceptTouchEvent) {
            return dispatchTouchEventSupper(e);
        }
        return super.dispatchTouchEvent(e);
    }
}
