/*
 * Lists editable stores by name in the platform single-line row. The caller's list is kept by
 * reference, with no copy and no null check. Rows therefore change when the caller edits that list
 * and calls notifyDataSetChanged, and no method here swaps in another list.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.StoreListDto;

import java.util.List;

/**
 * 可维护门店列表：每行一个门店名称
 */
public class StoreEditListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<StoreListDto> mDatas;

    public StoreEditListAdapter(Context context, List<StoreListDto> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public StoreListDto getItem(int position) {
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position).getStoreName());
        return convertView;
    }
}
