/*
 * Drives the tab strip on the store detail page. refreshData loads the tabs and splits the screen
 * width evenly among them, and setSelected marks one tab, which getView then draws bold with its
 * indicator visible. getScreenW and getItemWidth expose the widths computed on the last successful
 * refresh.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.views.dtos.TabItemDto;
import com.jh.utils.ViewUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

//直播详情页上面的tab
public class LiveStoreDetailTabAdapter extends BaseAdapter {

	private List<TabItemDto> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;
	//屏幕宽度
	private int screenW;
	//每个item的宽度
	private int mItemWidth;
	
	public LiveStoreDetailTabAdapter(Context context) {
		super();
		this.mContext = context;
		mDatas = new ArrayList<TabItemDto>();
		this.mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * 刷新数据，并按屏幕宽度平分每个item的宽度
	 * @param datas
	 */
	public void refreshData(List<TabItemDto> datas){
		// Null or empty input is ignored entirely, so the old tabs and widths stay in place. This
		// also keeps the division below from ever dividing by zero.
		if (datas == null || datas.size() == 0) {
			return;
		}
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		mDatas.addAll(datas);
		screenW = ViewUtils.getScreenWidth(mContext);
		// Uses integer division. A 1080 px screen gives 270 px per tab for 4 tabs, and 154 px for
		// 7 tabs, leaving 2 px unused.
		mItemWidth = screenW / mDatas.size();
		notifyDataSetChanged();
	}
	
	public int getScreenW() {
		return screenW;
	}

	public int getItemWidth() {
		return mItemWidth;
	}

	//设置选中状态
	public void setSelected(int position){
		// Positions at or past the end are ignored and leave the current selection as it was.
		if (position >= mDatas.size()) {
			return;
		}
		
		// Selection lives on the TabItemDto objects themselves, which are the same instances the
		// caller passed to refreshData. Clearing them all first leaves exactly one tab selected.
		for (TabItemDto item : mDatas) {
			item.setSelected(false);
		}
		mDatas.get(position).setSelected(true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public TabItemDto getItem(int position) {
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		TabItemDto item = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_live_store_detail_tab_item, null);
			holder.tv_tab_name = (TextView) convertView.findViewById(R.id.store_tv_tab_name);
			holder.v_selected = convertView.findViewById(R.id.store_v_selected);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_tab_name.setText(item.getTabName());

		// Both branches set the typeface and the indicator because the row view may be recycled
		// from a tab in the other state.
		if (item.isSelected()) {
			holder.tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			holder.v_selected.setVisibility(View.VISIBLE);
		}else {
			holder.tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			holder.v_selected.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	private class  ViewHolder{
		private TextView tv_tab_name;
		private View v_selected;
	}

}
