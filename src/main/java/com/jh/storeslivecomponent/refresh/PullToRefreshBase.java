/*
 * Horizontal LinearLayout holding a header, the content view and a footer. A sideways drag at one
 * end of the content shifts the whole layout, revealing the matching label. If the finger lifts
 * far enough out, onRefresh fires and touches are blocked until onRefreshComplete resets the
 * scroll. Subclasses supply the content view and decide when it is at its start or end. The labels
 * show only when both their flag and the end test hold.
 */
package com.jh.storeslivecomponent.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向拉动翻页：内容视图在最左边时向右拉出"上一页"，在最右边时向左拉出"下一页"，
 * 拉过一定距离松手即回调onRefresh，直到onRefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	private T mRefreshableView;
	private TextView mHeaderView, mFooterView;
	private OnRefreshListener<T> mOnRefreshListener;
	private Mode mCurrentMode;
	/**
	 * Flags set by callers that allow the previous and next labels. Each label appears only while
	 * the content is also at that end.
	 */
	private boolean isShowHeadeView, isShowFootView;
	/**
	 * isRefreshing swallows all touches from the release that starts a refresh until
	 * onRefreshComplete.
	 */
	private boolean isBeingDragged, isRefreshing;
	private float mInitialX, mInitialY;
	/**
	 * The system touch slop, used both as the drag start threshold and, doubled, as the release
	 * threshold.
	 */
	private int mTouchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = createLoadView(context, "上一页");
		mFooterView = createLoadView(context, "下一页");
		// createRefreshableView is called from this constructor, before subclass fields are
		// initialised.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// The zero width with weight 1 gives the content all the space the labels do not use.
		addView(mRefreshableView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		addView(mFooterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	private TextView createLoadView(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		// Both labels start hidden. controlLoadLayout decides when they appear.
		view.setVisibility(View.GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public Mode getCurrentMode() {
		return mCurrentMode;
	}

	public boolean isShowHeadeView() {
		return isShowHeadeView;
	}

	public boolean isShowFootView() {
		return isShowFootView;
	}

	public void setShowHeadeView(boolean isShow) {
		isShowHeadeView = isShow;
		controlLoadLayout();
	}

	public void setShowFootView(boolean isShow) {
		isShowFootView = isShow;
		controlLoadLayout();
	}

	/**
	 * 内容在最左边且有上一页时显示"上一页"，在最右边且有下一页时显示"下一页"
	 */
	public void controlLoadLayout() {
		mHeaderView.setVisibility(isShowHeadeView && isReadyForPullStart() ? View.VISIBLE : View.GONE);
		mFooterView.setVisibility(isShowFootView && isReadyForPullEnd() ? View.VISIBLE : View.GONE);
	}

	public void onRefreshComplete() {
		isRefreshing = false;
		isBeingDragged = false;
		// Clears the damped offset left by the drag.
		scrollTo(0, 0);
		controlLoadLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (isRefreshing) {
			// Intercepting during a refresh keeps the content from scrolling while a page load is
			// pending.
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mInitialX = event.getX();
				mInitialY = event.getY();
				isBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				checkDrag(event);
				break;
			default:
				break;
		}
		// Once a drag starts, this view takes the rest of the gesture away from the content.
		return isBeingDragged;
	}

	/**
	 * 横向移动超过阈值且内容在对应的一端时开始拉动
	 */
	private void checkDrag(MotionEvent event) {
		float dx = event.getX() - mInitialX;
		float dy = event.getY() - mInitialY;
		// Example: with a slop of 16, a move of dx 20 and dy 5 starts a drag, while dx 20 and dy
		// 30 does not. The direction must also match the end the content is at.
		if (!isBeingDragged && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
			if (dx > 0 && isReadyForPullStart()) {
				mCurrentMode = Mode.PULL_FROM_START;
				isBeingDragged = true;
			} else if (dx < 0 && isReadyForPullEnd()) {
				mCurrentMode = Mode.PULL_FROM_END;
				isBeingDragged = true;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mInitialX = event.getX();
				mInitialY = event.getY();
				// Claims the gesture only when the content sits at an end, so that later events
				// reach this view.
				return isReadyForPullStart() || isReadyForPullEnd();
			case MotionEvent.ACTION_MOVE:
				checkDrag(event);
				if (isBeingDragged) {
					// The offset is half the finger travel. A 100 px drag to the right scrolls to
					// -50, moving the content right and showing the header.
					scrollTo(-Math.round((event.getX() - mInitialX) / 2), 0);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isBeingDragged) {
					isBeingDragged = false;
					float pulled = Math.abs(event.getX() - mInitialX) / 2;
					// Refreshes only on a real lift past twice the slop. With a slop of 16, the
					// half-distance must exceed 32, so the finger must travel more than 64 px. A
					// cancel always snaps back.
					if (event.getAction() == MotionEvent.ACTION_UP && pulled > mTouchSlop * 2 && mOnRefreshListener != null) {
						isRefreshing = true;
						mOnRefreshListener.onRefresh(this);
					} else {
						scrollTo(0, 0);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}
}
