/*
 * Adds listener interfaces typed to this subclass. They sit beside the parent's own listeners and
 * do not replace them. The parent's pull detection asks hasHeaderListener and hasFooterListener
 * and then calls notifyHeaderRefresh or notifyFooterRefresh. This class overrides those methods,
 * so a listener of either kind enables the gesture and receives it.
 */
package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新、上拉加载的容器（监听器以本类为参数）
 */
public class PullToRefreshView extends PullToRefreshViewH {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener mHeaderListener;
    private OnFooterRefreshListener mFooterListener;

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mHeaderListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mFooterListener = listener;
    }

    @Override
    protected boolean hasHeaderListener() {
        // Either kind of listener is enough for the parent's pull() to start a header refresh.
        return mHeaderListener != null || super.hasHeaderListener();
    }

    @Override
    protected boolean hasFooterListener() {
        return mFooterListener != null || super.hasFooterListener();
    }

    @Override
    protected void notifyHeaderRefresh() {
        if (mHeaderListener != null) {
            mHeaderListener.onHeaderRefresh(this);
        }
        // The subclass listener runs first and then the parent's, so if both are set, both fire
        // for a single pull.
        super.notifyHeaderRefresh();
    }

    @Override
    protected void notifyFooterRefresh() {
        if (mFooterListener != null) {
            mFooterListener.onFooterRefresh(this);
        }
        super.notifyFooterRefresh();
    }
}
