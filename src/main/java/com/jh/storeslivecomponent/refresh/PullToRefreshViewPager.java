/*
 * Uses a ViewPager as the pulled content. The first card counts as the start end and the last card
 * counts as the end end.
 */
package com.jh.storeslivecomponent.refresh;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 门店卡片条：在第一张卡片上右拉为上一页，在最后一张卡片上左拉为下一页
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
		return new ViewPager(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		PagerAdapter adapter = getRefreshableView().getAdapter();
		// With no adapter, both ends count as ready.
		return adapter == null || getRefreshableView().getCurrentItem() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		PagerAdapter adapter = getRefreshableView().getAdapter();
		// With an empty adapter, count - 1 is -1, so item 0 also counts as the last page.
		return adapter == null || getRefreshableView().getCurrentItem() >= adapter.getCount() - 1;
	}
}
