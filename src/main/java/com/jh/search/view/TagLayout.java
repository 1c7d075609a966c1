/*
 * Lays out child views as flowing rows, left to right, and starts a new row when the next child
 * would pass the right padding. The same gap separates items and rows. onMeasure and onLayout run
 * the same wrap test, so the placed rows match the measured height. GONE children take no space.
 */
package com.jh.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签流式布局：一行放不下就换行
 */
public class TagLayout extends ViewGroup {
    /**
     * An 8 dp gap converted to pixels (density 2 gives 16 px), used both between items in a row
     * and between rows.
     */
    private int mSpacing;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width, the available width is meaningless, so every child stays on
        // one row and the view grows to fit them.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the row already holds something, so a child wider than the row still
            // gets a row of its own. Example: maxWidth 300, gap 8, widths 100, 100, 100. x goes 0,
            // then 108, then 216, and 216 + 100 > 300 moves the third child down.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += w + mSpacing;
            // x already includes a trailing gap after the last item, so it is subtracted before
            // taking the widest row.
            usedWidth = Math.max(usedWidth, x - mSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        int width = unbounded ? usedWidth + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        // The height is the last row's top plus its tallest child plus padding, clamped by the
        // parent's spec through resolveSize.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The same wrap rule as in measuring, but in view coordinates: x starts at the left
            // padding, and the limit is the right edge minus the right padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
