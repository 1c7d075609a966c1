/*
 * Lists merchant applications by store name and audit state. The constructor and notifyDataChanged
 * copy the given list into the adapter's own list, so later changes to the caller's list do not
 * affect the rows. A null list simply gives no rows.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.models.RecruitmentModel;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家入驻申请列表：门店名称和审核状态
 */
public class RecruitmentListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ResBusinessReplyData> mDatas = new ArrayList<ResBusinessReplyData>();

    public RecruitmentListAdapter(Context context, List<ResBusinessReplyData> datas) {
        mInflater = LayoutInflater.from(context);
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /**
     * Replaces the rows rather than appending to them, then calls BaseAdapter's
     * notifyDataSetChanged.
     */
    public void notifyDataChanged(List<ResBusinessReplyData> datas) {
        mDatas.clear();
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
    public ResBusinessReplyData getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recruitment_list, parent, false);
        }
        ResBusinessReplyData data = getItem(position);
        ((TextView) convertView.findViewById(R.id.recruitment_item_name)).setText(data.getStoreName());
        ((TextView) convertView.findViewById(R.id.recruitment_item_state))
                .setText(RecruitmentModel.AuditState.valueOf(data.getAuditStatus()));
        return convertView;
    }
}
