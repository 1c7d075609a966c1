/*
 * Lists live sources as a picture, a name and a watch count. refreshData replaces the content and
 * addData appends; each ends in exactly one notifyDataSetChanged. A null list clears the rows on
 * refresh and changes nothing on append.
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
import com.jh.live.tasks.dtos.results.ResLiveSourcesSubDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播资源列表
 */
public class LiveItemAdapter extends BaseAdapter {
	private List<ResLiveSourcesSubDto> mDatas = new ArrayList<ResLiveSourcesSubDto>();
	private LayoutInflater mInflater;

	public LiveItemAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 替换为新数据（资源类型不影响行的显示）
	 */
	public void refreshData(List<ResLiveSourcesSubDto> datas, String sourceType) {
		// Clearing and then reusing addData gives a single notify for the whole replacement, so
		// the list is never redrawn empty in between.
		mDatas.clear();
		addData(datas);
	}

	public void addData(List<ResLiveSourcesSubDto> datas) {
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
	public ResLiveSourcesSubDto getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_live_source, parent, false);
		}
		ResLiveSourcesSubDto item = getItem(position);
		SimpleDraweeView pic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_source_pic);
		// The picture URL is passed through DisplayUtils.urlReplaceHttps first; when the result is
		// empty, setImageURI is not called.
		String url = DisplayUtils.urlReplaceHttps(item.getDefPicUrl());
		if (!TextUtils.isEmpty(url)) {
			pic.setImageURI(Uri.parse(url));
		}
		((TextView) convertView.findViewById(R.id.tv_live_source_name)).setText(item.getLiveName());
		((TextView) convertView.findViewById(R.id.tv_live_source_count)).setText(String.valueOf(item.getWatchNum()));
		return convertView;
	}
}
