/*
 * Mediates between the pager view and the carousel view. setTurnData installs a fresh adapter from
 * the factory and jumps to a far page, page selections move the dots, and touches pause and resume
 * auto paging. mAdapter is null until setTurnData runs, so refresh does nothing before that.
 */
package com.jh.turnview.turnviewpage.presenter;

import android.content.Context;
import android.view.MotionEvent;

import com.jh.turnview.turnview.interfaces.IVTurnView;
import com.jh.turnview.turnviewpage.adapter.TurnViewPagerAdapter;
import com.jh.turnview.turnviewpage.factory.PageAdapterFactory;
import com.jh.turnview.turnviewpage.interfaces.IVTurnViewPage;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播页：按类型建页面适配器，翻页时更新圆点，手指按下时暂停自动翻页、抬起后继续。
 */
public class TurnViewPagerPresenter {
	private final Context mContext;
	private final IVTurnViewPage mView;
	private final IVTurnView mTurnView;
	private final int mTurnViewType;
	private TurnViewPagerAdapter mAdapter;

	public TurnViewPagerPresenter(Context context, IVTurnViewPage view, IVTurnView turnView, int turnViewType) {
		mContext = context;
		mView = view;
		mTurnView = turnView;
		mTurnViewType = turnViewType;
	}

	public void init() {
	}

	public void onPageSelected(int position) {
		mTurnView.setCurrentPoint(position);
	}

	/** 新数据：换适配器，从第 size*100 页开始，可左右循环 */
	public void setTurnData(List<TurnViewsDTO> data) {
		mAdapter = new PageAdapterFactory().getPageAdapter(mContext, data, mTurnViewType);
		mView.setViewPageAdapter(mAdapter);
		// For example, 4 items start at page 400, which maps to item 0 and leaves 400 pages of
		// swipe room to the left. data must not be null.
		mView.setCurItemPage(data.size() * 100);
	}

	public void refresh() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void destroy() {
		mTurnView.stopTV();
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mView.onInterceptTouchEventSuper(ev);
	}

	public void motionEventDown(MotionEvent ev) {
		// A down event stops auto paging and blocks the parent from intercepting, so an enclosing
		// scroll view does not take over the drag.
		mTurnView.stopTV();
		mView.requestDisallowInterceptTouchEventParent(true);
	}

	public void motionEventMove(MotionEvent ev) {
	}

	public void motionEventUp() {
		mView.requestDisallowInterceptTouchEventParent(false);
		mTurnView.restartTV();
	}

	public void motionEventCancle() {
		motionEventUp();
	}
}
