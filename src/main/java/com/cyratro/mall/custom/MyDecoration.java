/*
 * Draws a divider after every visible child of a RecyclerView, using the theme's listDivider
 * drawable, which the constructor reads once. The orientation picks both the drawing path in
 * onDraw and the space reserved in getItemOffsets, so the two always agree. Each item gets room
 * for exactly one divider width or height, and the draw methods paint the drawable into that room.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义Decoration
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平方向，垂直方向
     */
    public final static int HORIZONTAL = 0;
    public final static int VERTICAL = 1;
    /**
     * listview的属性
     */
    public final static int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Always HORIZONTAL or VERTICAL after construction, because setOrientation rejects every other
     * value.
     */
    private int orientation;
    private Drawable divider;
    private Context context;

    public MyDecoration(Context context, int orientation) {
        this.context = context;
        //获得listview的分隔符
        final TypedArray type = context.obtainStyledAttributes(ATTRS);
        divider = type.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read; the drawable itself
        // stays held in divider.
        type.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置要分隔的方向
     *
     * @param orientation 方向
     */
    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 throws, so onDraw and getItemOffsets only ever see the two
        // constants.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 描绘边框
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL paints upright bars to the right of each child; VERTICAL paints flat bars
        // beneath each child.
        if (orientation == HORIZONTAL) {
            drawHorizontal(c, parent, state);
        } else {
            drawVertical(c, parent, state);
        }
    }

    /**
     * 垂直分隔绘制边框
     *
     * @param c      出示画布
     * @param parent recyclerview
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Bars span the parent's width inside its padding: for a 1080 px wide parent with 16 px
        // padding on each side, left is 16 and right is 1080 - 16 = 1064.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //分隔符的高度
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 水平分隔绘制边框
     *
     * @param c      出示画布
     * @param parent recyclerview
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        // Upright bars span the padded height of the parent, and each starts past the child's
        // right margin with the drawable's intrinsic width.
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            //分隔符与边界的矩形区域
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves space after each item where its divider is drawn: to its right for
        // HORIZONTAL, below it otherwise.
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }
}
