/*
 * Shows one page of extra live-detail info as a padded TextView and reports the page's measured
 * height back to the pager that owns it. The factory sets the DTO, the pager and the page index
 * straight onto the fields, not through arguments.
 */
package com.jh.live.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.LiveDetailBottomViewpager;

/**
 * 直播详情底部的一页扩展信息
 */
public class LiveDetailBottomFragment extends Fragment {
	private ResExtInfosDto mDto;
	private LiveDetailBottomViewpager mViewpager;
	private int mIndex;

	public static LiveDetailBottomFragment getBottomFragment(ResExtInfosDto dto, LiveDetailBottomViewpager viewpager, int index) {
		LiveDetailBottomFragment fragment = new LiveDetailBottomFragment();
		fragment.mDto = dto;
		fragment.mViewpager = viewpager;
		fragment.mIndex = index;
		return fragment;
	}

	/**
	 * Only the DTO is kept; liveId, appId and liveName are ignored. The new content shows only if
	 * onCreateView runs after this call.
	 */
	public void setData(ResExtInfosDto dto, String liveId, String appId, String liveName) {
		mDto = dto;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView content = new TextView(getActivity());
		// 12dp converted to pixels for the screen's density, used as padding on all four sides.
		int pad = DisplayUtils.dip2px(getActivity(), 12);
		content.setPadding(pad, pad, pad, pad);
		// A null DTO gives an empty page rather than a crash.
		content.setText(mDto == null ? "" : mDto.getContent());
		return content;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Posted so it runs after layout, when getMeasuredHeight holds the real height instead of
		// 0; the height is passed to the pager under this page's index.
		view.post(new Runnable() {
			@Override
			public void run() {
				if (mViewpager != null) {
					mViewpager.setPageHeight(mIndex, view.getMeasuredHeight());
				}
			}
		});
	}
}
