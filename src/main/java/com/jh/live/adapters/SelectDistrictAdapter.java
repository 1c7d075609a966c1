/*
 * Lists district names in the platform single-line row. The constructor and notifyDataChanged copy
 * the list into the adapter's own list, and neither checks for null, so both need a non-null list.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.DistrictInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政区域列表：每行一个名称
 */
public class SelectDistrictAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<DistrictInfoDto> mDatas = new ArrayList<DistrictInfoDto>();

    public SelectDistrictAdapter(Context context, List<DistrictInfoDto> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas.addAll(datas);
    }

    /**
     * This is a full replacement with a single notify; the caller's list object is not kept.
     */
    public void notifyDataChanged(List<DistrictInfoDto> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public DistrictInfoDto getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return convertView;
    }
}
