/*
 * Feeds a ViewPager an effectively endless run of pages that wrap around the data. Each page is
 * built through the given IPageView, and a click posts an event carrying the item and its real
 * index.
 */
package com.jh.turnview.turnviewpage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jh.eventControler.EventControler;
import com.jh.turnview.turnviewpage.interfaces.IPageView;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.event.TurnViewClickEvent;

import java.util.List;

/**
 * 循环的轮播页：第 position 页显示第 position % size 张图；点击时发出 TurnViewClickEvent。
 */
public class TurnViewPagerAdapter extends PagerAdapter {
	private final Context mContext;
	private final List<TurnViewsDTO> mData;
	private final IPageView mPageView;

	public TurnViewPagerAdapter(Context context, List<TurnViewsDTO> data, IPageView pageView) {
		mContext = context;
		mData = data;
		mPageView = pageView;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages leave room to swipe for a long time either way from a middle
		// start page. An empty or null list shows no pages.
		return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 items page 300 shows item 0 and page 301 shows item 1.
		final int index = position % mData.size();
		final TurnViewsDTO dto = mData.get(index);
		View view = mPageView.createPageView(mContext, dto);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventControler.getDefault().post(new TurnViewClickEvent(mContext, dto, index));
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the old
		// views.
		return POSITION_NONE;
	}
}
