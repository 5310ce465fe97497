/*
 * A RelativeLayout that reports its first dispatchDraw to a listener after the children have
 * drawn. The callback therefore gets a laid-out view and a canvas that already holds the children.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener when it is drawn for the first time, once laid out.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public interface OnFirstDrawListener {
        void onFirstDraw(CustomRelativeLayout customRelativeLayout, Canvas canvas);
    }

    private OnFirstDrawListener onFirstDrawListener;
    /**
     * Set on the first draw even when no listener is set, so a listener added after that draw is
     * never called.
     */
    private boolean drawn;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFirstDrawListener(OnFirstDrawListener listener) {
        onFirstDrawListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw first, so anything the listener draws on this canvas lands over them.
        super.dispatchDraw(canvas);
        if (!drawn) {
            drawn = true;
            if (onFirstDrawListener != null) {
                onFirstDrawListener.onFirstDraw(this, canvas);
            }
        }
    }
}
