/*
 * Vertical LinearLayout that takes over a downward drag when its listener says the content can be
 * pulled, then reports how far the finger has moved. onInterceptTouchEvent records the down point
 * and claims the gesture. onTouchEvent then reports distances until the finger lifts or the
 * gesture is cancelled. The two methods share mDownY and mPulling.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 内容在顶部时可以下拉的布局，向监听报告下拉的距离
 */
public class StickHeaderLayout extends LinearLayout {
	private IpmlScrollChangListener mListener;
	private float mDownY;
	private boolean mPulling;
	private final int mTouchSlop;

	public StickHeaderLayout(Context context) {
		this(context, null);
	}

	public StickHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setScroll(IpmlScrollChangListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mListener != null) {
			float dis = ev.getY() - mDownY;
			// Only a downward move beyond the touch slop counts: with a slop of 16 px, moving 20
			// px down starts a pull, and moving up never does.
			if (dis > mTouchSlop && mListener.isReadyForPull()) {
				mPulling = true;
				mListener.onStartScroll();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mPulling || mListener == null) {
			return super.onTouchEvent(ev);
		}
		// Measured from the down point with the slop included, and negative if the finger returns
		// above it.
		int dis = (int) (ev.getY() - mDownY);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			mListener.onScrollChange(dis, getHeight());
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			mPulling = false;
			mListener.onStopScroll();
		}
		return true;
	}
}
