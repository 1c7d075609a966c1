/*
 * A FrameLayout whose height follows its width by a width/height ratio chosen by the current
 * orientation. A ratio of zero or less, which is the default, leaves normal measuring in place.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按宽高比决定高度的布局：竖屏用 ratio，横屏用 ratioLand（宽/高）
 */
public class RatioLayout extends FrameLayout {
    private float mRatio;
    private float mRatioLand;

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        // requestLayout makes the view measure again with the new ratio.
        requestLayout();
    }

    public void setRatioLand(float ratioLand) {
        mRatioLand = ratioLand;
        requestLayout();
    }

    /** 当前方向下的宽高比 */
    public float getCurrentRatio() {
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return land ? mRatioLand : mRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = getCurrentRatio();
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 1080 with ratio 1.5 gives an exact height of 720; the int cast drops
            // fractional pixels.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
