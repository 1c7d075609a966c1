/*
 * Lists related live shows in the same row layout as the live source list: the first picture, the
 * title and the watch count. Rows only grow through addData, which ignores null but notifies
 * either way; nothing here removes rows.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关直播列表
 */
public class LiveRelevantAdapter extends BaseAdapter {
	private List<ResRelevantItemDto> mDatas = new ArrayList<ResRelevantItemDto>();
	private LayoutInflater mInflater;

	public LiveRelevantAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}
	public void addData(List<ResRelevantItemDto> datas) {
		if (datas != null) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResRelevantItemDto getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// item_live_source is shared with LiveItemAdapter and LiveStoreSearchAdapter, so
			// changing its ids affects all three lists.
			convertView = mInflater.inflate(R.layout.item_live_source, parent, false);
		}
		ResRelevantItemDto item = getItem(position);
		SimpleDraweeView pic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_source_pic);
		// Only the first URL is used; it is rewritten by DisplayUtils.urlReplaceHttps and skipped
		// when empty.
		String url = DisplayUtils.urlReplaceHttps(item.getFirstUrl());
		if (!TextUtils.isEmpty(url)) {
			pic.setImageURI(Uri.parse(url));
		}
		((TextView) convertView.findViewById(R.id.tv_live_source_name)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.tv_live_source_count)).setText(String.valueOf(item.getWatchNum()));
		return convertView;
	}
}
