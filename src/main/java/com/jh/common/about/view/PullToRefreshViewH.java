/*
 * Vertical LinearLayout that turns one vertical drag into a single refresh callback. A downward
 * drag while the content view is at its top notifies the header listener, and an upward drag while
 * it is at its bottom notifies the footer listener. Touch handling records the down position and
 * passes each move's distance to pull(). pull() then sets mState, so no further callback fires
 * until onHeaderRefreshComplete or onFooterRefreshComplete returns the state to idle. Subclasses
 * hook in through the protected has and notify methods.
 */
package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器：内容视图到顶时下拉触发刷新，到底时上拉触发加载更多
 */
public class PullToRefreshViewH extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshViewH view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshViewH view);
    }

    /**
     * Values of mState: at most one refresh, header or footer, is in progress at a time.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_HEADER = 1;
    private static final int STATE_FOOTER = 2;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private boolean mNoRefresh;
    private int mState = STATE_IDLE;
    private float mDownY;
    /**
     * Scaled touch slop: drags of this many pixels or fewer count as taps, not pulls.
     */
    private final int mTouchSlop;

    public PullToRefreshViewH(Context context) {
        this(context, null);
    }

    public PullToRefreshViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /** true：不再响应下拉刷新 */
    public void setNoRefresh(boolean noRefresh) {
        mNoRefresh = noRefresh;
    }

    public void onHeaderRefreshComplete() {
        // Ends only a header refresh. While a footer refresh is running, this call leaves the
        // state alone, and the footer method does the same the other way round.
        if (mState == STATE_HEADER) {
            mState = STATE_IDLE;
        }
    }

    public void onFooterRefreshComplete() {
        if (mState == STATE_FOOTER) {
            mState = STATE_IDLE;
        }
    }

    protected void notifyHeaderRefresh() {
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    protected void notifyFooterRefresh() {
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    protected boolean hasHeaderListener() {
        return mOnHeaderRefreshListener != null;
    }

    protected boolean hasFooterListener() {
        return mOnFooterRefreshListener != null;
    }

    /** 内容视图：容器中第一个可以滚动的子视图，没有则取第一个子视图 */
    private View getContentView() {
        // A visible child counts only if it can scroll in either direction or is an AdapterView.
        // An AdapterView is chosen even when its items fit, so a short or empty list is still
        // treated as the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE
                    && (child.canScrollVertically(1) || child.canScrollVertically(-1) || child instanceof android.widget.AdapterView)) {
                return child;
            }
        }
        // Falls back to the first child even if it is hidden. With no children the result is null,
        // which pull() treats as being at both the top and the bottom.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start Y is recorded here; returning false leaves the down event with
                // the children.
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once pull() fires, intercepting takes the rest of the gesture from the child,
                // which is sent ACTION_CANCEL. Until then, moves keep going to the child.
                return pull(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return pull(ev.getY() - mDownY);
        }
        // Claiming ACTION_DOWN, when no child took it, keeps the following moves coming here.
        // mDownY was already set by onInterceptTouchEvent for the same down event.
        return ev.getAction() == MotionEvent.ACTION_DOWN;
    }

    /** 拖动距离超过阈值时触发下拉刷新或上拉加载 */
    private boolean pull(float dy) {
        // With a slop of 24, for example, dy 20 returns false and dy 30 can trigger. Any move
        // during a refresh also returns false until that refresh is completed.
        if (mState != STATE_IDLE || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View content = getContentView();
        // Positive dy is a downward drag, and canScrollVertically(-1) false means the content is
        // at its top. setNoRefresh(true) blocks only this branch, so footer loading still works.
        if (dy > 0 && !mNoRefresh && hasHeaderListener() && (content == null || !content.canScrollVertically(-1))) {
            mState = STATE_HEADER;
            notifyHeaderRefresh();
            return true;
        }
        // Negative dy is an upward drag, allowed only when the content cannot scroll further down.
        if (dy < 0 && hasFooterListener() && (content == null || !content.canScrollVertically(1))) {
            mState = STATE_FOOTER;
            notifyFooterRefresh();
            return true;
        }
        return false;
    }
}
