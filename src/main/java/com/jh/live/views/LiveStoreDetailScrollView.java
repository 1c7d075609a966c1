/*
 * ScrollView that passes on each scroll change as the new offset and its delta, and reports the
 * offset once more when a touch ends.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动位置的ScrollView
 */
public class LiveStoreDetailScrollView extends ScrollView {

	public interface OnScrollListener {
		/** @param isScroll 是否仍在拖动 */
		void onScroll(int y, boolean isScroll);

		void onLLScroll(int y, int dis);
	}

	private OnScrollListener mListener;

	public LiveStoreDetailScrollView(Context context) {
		super(context);
	}

	public LiveStoreDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			mListener.onScroll(t, true);
			// dis is t - oldt: scrolling from 100 to 130 gives 30, and going back to 100 gives
			// -30.
			mListener.onLLScroll(t, t - oldt);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = super.onTouchEvent(ev);
		int action = ev.getAction();
		if (mListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			// Sent with false on release or cancel; a fling that continues after release still
			// arrives through onScrollChanged with true.
			mListener.onScroll(getScrollY(), false);
		}
		return ret;
	}
}
