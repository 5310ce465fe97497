/*
 * GridView that measures itself tall enough to lay out every row at once rather than scrolling, so
 * it can sit inside another scrolling container.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自定义MeasureSpec，高度取最大值以展开全部条目
        int customMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec packs the mode into the top two bits, so the size is shifted right by two to
        // fit the remaining bits; AT_MOST lets the grid report its full content height.
        super.onMeasure(widthMeasureSpec, customMeasureSpec);
    }
}
