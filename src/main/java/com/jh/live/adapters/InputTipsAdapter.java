/*
 * Shows map search tips in the platform two-line row: the tip name on the first line and its
 * district on the second. The tip list is kept by reference, so later changes the caller makes to
 * it appear after notifyDataSetChanged. A null list fails on the first getCount.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * 地址搜索提示：名称和所在区域
 */
public class InputTipsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Tip> mTips;

    public InputTipsAdapter(Context context, List<Tip> tips) {
        mInflater = LayoutInflater.from(context);
        mTips = tips;
    }

    @Override
    public int getCount() {
        return mTips.size();
    }

    @Override
    public Tip getItem(int position) {
        return mTips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This is a platform layout that provides the text1 and text2 ids, so no app resource
            // is involved.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Tip tip = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(tip.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(tip.getDistrict());
        return convertView;
    }
}
