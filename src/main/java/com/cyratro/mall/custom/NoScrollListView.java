/*
 * ListView that measures its height to hold every row instead of scrolling internally, for use
 * inside an outer scrolling parent.
 */
package com.cyratro.mall.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自定义MeasureSpec，高度取最大值以展开全部条目
        int customMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Size is Integer.MAX_VALUE shifted right by two so it fits beside the two mode bits of a
        // MeasureSpec; under AT_MOST the list then measures its full height.
        super.onMeasure(widthMeasureSpec, customMeasureSpec);
    }
}
