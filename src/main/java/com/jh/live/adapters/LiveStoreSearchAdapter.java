/*
 * Shows store search results in the live source row layout, taking the picture and store name from
 * each result's content. The count field is left blank. clearData empties the list and addData
 * appends to it, each with its own notify, so replacing results takes two calls.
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
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店搜索结果列表
 */
public class LiveStoreSearchAdapter extends BaseAdapter {
	private List<SearchResultLiveStoreDTO> mDatas = new ArrayList<SearchResultLiveStoreDTO>();
	private LayoutInflater mInflater;

	public LiveStoreSearchAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void clearData() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	public void addData(List<SearchResultLiveStoreDTO> datas) {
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
	public SearchResultLiveStoreDTO getItem(int position) {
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
		SearchResultLiveStoreDTO item = getItem(position);
		SimpleDraweeView pic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_live_source_pic);
		// Every result must have non-null content, since both the picture URL and the name are
		// read from it without a check.
		String url = DisplayUtils.urlReplaceHttps(item.getContent().getStorepicurl());
		if (!TextUtils.isEmpty(url)) {
			pic.setImageURI(Uri.parse(url));
		}
		((TextView) convertView.findViewById(R.id.tv_live_source_name)).setText(item.getContent().getStorename());
		((TextView) convertView.findViewById(R.id.tv_live_source_count)).setText("");
		return convertView;
	}
}
