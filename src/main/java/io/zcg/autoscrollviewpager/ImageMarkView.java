package io.zcg.autoscrollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one for each page; the marked page's dot is filled white, the others grey.
 */
public class ImageMarkView extends LinearLayout {

    private static final int MARKED = Color.WHITE;
    private static final int UNMARKED = 0x88888888;

    public ImageMarkView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public ImageMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setMarkCount(int count) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setBackground(dot(UNMARKED));
            addView(dot, params);
        }
    }

    public void setMark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(dot(i == position ? MARKED : UNMARKED));
            getChildAt(i).setSelected(i == position);
        }
    }

    public void clearMarks() {
        removeAllViews();
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
