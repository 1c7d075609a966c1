/*
 * Pages through a list of fragments for the bottom of the live detail view. addData only appends,
 * and each page is the fragment stored at its position.
 */
package com.jh.live.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情底部扩展信息的分页
 */
public class LiveDetailBottomContentAdapter extends FragmentPagerAdapter {
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	public LiveDetailBottomContentAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addData(List<Fragment> fragments) {
		mFragments.addAll(fragments);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the caller-made instance, so the pager never creates fragments itself.
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
