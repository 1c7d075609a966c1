/*
 * ListView whose height is capped by a value set in pixels, with 0 meaning no cap.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 限制最大高度的 ListView
 */
public class MaxListView extends ListView {
	private int mMaxHeight;

	public MaxListView(Context context) {
		super(context);
	}

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param height 最大高度（px），0 为不限
	 */
	public void setListViewHeight(int height) {
		mMaxHeight = height;
		// requestLayout makes the new cap take effect on the next measure.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMaxHeight > 0) {
			int size = MeasureSpec.getSize(heightMeasureSpec);
			// Caps the height as AT_MOST: with a cap of 600, an EXACTLY 800 parent becomes at most
			// 600, while a spec of 400 is kept as it is.
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
