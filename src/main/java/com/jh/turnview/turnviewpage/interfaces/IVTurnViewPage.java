/*
 * View operations the pager presenter calls back into, including the superclass touch-intercept
 * call and asking the parent not to steal touches.
 */
package com.jh.turnview.turnviewpage.interfaces;

import android.view.MotionEvent;

import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;

/**
 * TurnViewPagerPresenter 对轮播页视图的调用。
 */
public interface IVTurnViewPage {

	void setViewPageAdapter(TurnViewPagerAdapter mAdapter);

	boolean onInterceptTouchEventSuper(MotionEvent ev);

	void requestDisallowInterceptTouchEventParent(boolean disallowIntercept);

	void setCurItemPage(int pos);
}
