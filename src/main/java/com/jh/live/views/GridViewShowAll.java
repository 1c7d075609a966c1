/*
 * GridView that measures with an AT_MOST height limit as large as a MeasureSpec can hold, so it
 * takes the height of all its rows.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ScrollView中的GridView：测量时展开全部行
 */
public class GridViewShowAll extends GridView {

    public GridViewShowAll(Context context) {
        super(context);
    }

    public GridViewShowAll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
