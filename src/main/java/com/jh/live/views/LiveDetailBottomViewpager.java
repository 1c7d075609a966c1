/*
 * ViewPager that sets its own height from the heights each page reports, and that can ignore swipe
 * gestures.
 */
package com.jh.live.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 高度随当前页变化的ViewPager，可禁止滑动
 */
public class LiveDetailBottomViewpager extends ViewPager {
	private boolean mScrollble = true;
	private final SparseIntArray mHeights = new SparseIntArray();

	public LiveDetailBottomViewpager(Context context) {
		super(context);
	}

	public LiveDetailBottomViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 页面报告自己的高度
	 */
	public void setPageHeight(int position, int height) {
		mHeights.put(position, height);
		// Only the current page resizes the pager; other pages' heights wait for resetHeight.
		if (position == getCurrentItem()) {
			resetHeight(position);
		}
	}

	public void resetHeight(int position) {
		int height = mHeights.get(position, 0);
		// A position with no reported height reads 0 and leaves the height as it is.
		if (height > 0) {
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = height;
			setLayoutParams(params);
		}
	}

	public void setScrollble(boolean scrollble) {
		mScrollble = scrollble;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When scrolling is off, super is never called, so the pager neither intercepts nor
		// handles drags.
		return mScrollble && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mScrollble && super.onTouchEvent(ev);
	}
}
