/*
 * Adds the given pages to a ViewFlipper and turns horizontal flings on it into page turns. A fling
 * toward the left shows the next page and a fling toward the right shows the previous one, and
 * ViewFlipper wraps around at both ends. After each turn, the optional listener gets the index of
 * the page now shown.
 */
package com.jh.startpage.fviewflipper;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 引导页翻页：把页面放进ViewFlipper，左右滑动翻到下一页/上一页（首尾相接），翻页后通知当前页位置
 */
public class FlipperGallery {
	/**
	 * The ViewFlipper that the gesture callbacks act on.
	 */
	private ViewFlipper mFlipper;
	private OnPageChangeListener mListener;

	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}

	public FlipperGallery(Activity activity, ViewFlipper flipper, List<View> pages) {
		mFlipper = flipper;
		for (View page : pages) {
			flipper.addView(page);
		}
		final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down is what lets the detector see the rest of the gesture,
				// including the fling.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A fling with no recorded down event, or with fewer than two pages, is left
				// unhandled.
				if (e1 == null || mFlipper.getChildCount() < 2) {
					return false;
				}
				// Only the direction of finger travel matters. Speed and distance beyond the
				// detector's own fling threshold are not checked.
				if (e2.getX() < e1.getX()) {
					mFlipper.showNext();
				} else {
					mFlipper.showPrevious();
				}
				if (mListener != null) {
					mListener.onPageSelected(mFlipper.getDisplayedChild());
				}
				return true;
			}
		});
		flipper.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch on the flipper goes through the detector, and its result decides
				// whether the touch is consumed.
				return detector.onTouchEvent(event);
			}
		});
	}

	public void setPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}
}
