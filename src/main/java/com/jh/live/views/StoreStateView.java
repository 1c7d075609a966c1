/*
 * FrameLayout holding two full-size, centred messages, no data and no network, with at most one of
 * them visible. setNoDataShow and setNoNetWorkShow show the container and swap which text is
 * visible, and hideAllView hides both texts and the container. Tapping the visible text calls the
 * matching IOnStateViewRefresh method.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.live.interfaces.IOnStateViewRefresh;

/**
 * 无数据 / 无网络状态视图，点击后重试
 */
public class StoreStateView extends FrameLayout implements View.OnClickListener {

    private TextView mNoDataView;
    private TextView mNoNetWorkView;
    private IOnStateViewRefresh mRefresh;

    public StoreStateView(Context context) {
        this(context, null);
    }

    public StoreStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNoDataView = addStateText(context, "暂无数据，点击重试");
        mNoNetWorkView = addStateText(context, "网络不可用，点击重试");
    }

    private TextView addStateText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Both texts start hidden; the container keeps its own visibility until one of the show
        // methods is called.
        tv.setVisibility(GONE);
        tv.setOnClickListener(this);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void setOnStateViewRefresh(IOnStateViewRefresh refresh) {
        mRefresh = refresh;
    }

    public void setNoDataShow() {
        setVisibility(VISIBLE);
        mNoNetWorkView.setVisibility(GONE);
        mNoDataView.setVisibility(VISIBLE);
    }

    public void setNoNetWorkShow() {
        setVisibility(VISIBLE);
        mNoDataView.setVisibility(GONE);
        mNoNetWorkView.setVisibility(VISIBLE);
    }

    public void hideAllView() {
        mNoDataView.setVisibility(GONE);
        mNoNetWorkView.setVisibility(GONE);
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // With no refresh callback set, taps do nothing.
        if (mRefresh == null) {
            return;
        }
        if (v == mNoDataView) {
            mRefresh.refreshForNoData();
        } else {
            mRefresh.refreshForNoNetWork();
        }
    }
}
