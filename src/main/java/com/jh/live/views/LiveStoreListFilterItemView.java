/*
 * One tab of a filter bar; a click fills a shared LiveStoreListFilterSubView with the tab's filter
 * groups and shows it. Picking an entry reports its name, id and type to the item listener, then
 * clears the selection and hides the panel, while clicking the selected tab again only hides the
 * panel. Groups get a heading only when the tab has more than one, but every area inside a group
 * always gets one.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.interfaces.IOnFilterItemClickListener;
import com.jh.live.interfaces.IOnFilterTabItemClickListener;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.dtos.LiveStoreFilterGroupItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏的一个标签：点击展开下拉面板，选中一项后按该项筛选
 */
public class LiveStoreListFilterItemView extends LinearLayout implements View.OnClickListener {
	private static final int COLOR_NORMAL = Color.parseColor("#333333");
	private static final int COLOR_SELECTED = Color.parseColor("#FF6600");

	private TextView mTab;
	/**
	 * True while this tab's panel is open.
	 */
	private boolean mSelected;
	private String mDefaultName;
	private List<LiveStoreFilterGroupItemDto> mGroups = new ArrayList<LiveStoreFilterGroupItemDto>();
	private LiveStoreListFilterSubView mSubView;
	private IOnFilterTabItemClickListener mTabClickListener;
	private IOnFilterItemClickListener mItemClickListener;

	public LiveStoreListFilterItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		mTab = new TextView(context);
		mTab.setGravity(Gravity.CENTER);
		mTab.setTextColor(COLOR_NORMAL);
		addView(mTab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(this);
	}

	public void setOnFilterTabItemClickListener(IOnFilterTabItemClickListener listener) {
		mTabClickListener = listener;
	}

	public void setOnFilterItemClickListener(IOnFilterItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setLiveStoreListFilterSubView(LiveStoreListFilterSubView subView) {
		mSubView = subView;
	}

	/**
	 * @param groups 该标签下的筛选组
	 * @param section 标签在筛选栏中的序号
	 */
	public void setData(List<LiveStoreFilterGroupItemDto> groups, int section) {
		mGroups = groups;
		// An empty list leaves the tab name empty.
		mDefaultName = groups.isEmpty() ? "" : groups.get(0).getName();
		mTab.setText(mDefaultName);
	}

	/**
	 * 恢复标签原名并取消选中
	 */
	public void reload() {
		mTab.setText(mDefaultName);
		setUnSelected();
	}

	public void setUnSelected() {
		mSelected = false;
		mTab.setTextColor(COLOR_NORMAL);
	}

	/**
	 * 只有正在选择的标签显示选中项的名称
	 */
	public void changeTabName(String name) {
		// Ignored once the tab is deselected. Item clicks call the listener before setUnSelected,
		// so a listener that calls this from onFilterItemClick still finds the tab selected.
		if (mSelected) {
			mTab.setText(name);
		}
	}

	@Override
	public void onClick(View v) {
		if (mSelected) {
			setUnSelected();
			if (mSubView != null) {
				mSubView.setVisibility(GONE);
			}
			return;
		}
		if (mTabClickListener != null) {
			// Called before this tab marks itself selected, so the listener can reset the other
			// tabs first.
			mTabClickListener.onFilterTabItemClick(this);
		}
		mSelected = true;
		mTab.setTextColor(COLOR_SELECTED);
		showSubView();
	}

	private void showSubView() {
		if (mSubView == null) {
			return;
		}
		// The panel may still hold another tab's entries, so it is cleared before being rebuilt.
		mSubView.removeAllViews();
		for (LiveStoreFilterGroupItemDto group : mGroups) {
			if (mGroups.size() > 1) {
				addTitle(group.getName());
			}
			if (group.getDataKeyValue() != null) {
				addItems(group.getDataKeyValue());
			}
			if (group.getDataArea() != null) {
				for (ResLiveStoreFilterAreaData area : group.getDataArea()) {
					addTitle(area.getName());
					if (area.getData() != null) {
						addItems(area.getData());
					}
				}
			}
		}
		mSubView.setVisibility(VISIBLE);
	}

	private void addTitle(String name) {
		TextView title = new TextView(getContext());
		title.setText(name);
		title.setTextColor(Color.GRAY);
		title.setBackgroundColor(Color.parseColor("#F2F2F2"));
		int pad = DisplayUtils.dip2px(getContext(), 6);
		// Left padding is twice the rest: 6dp at density 2 gives 12px, and so 24px on the left.
		title.setPadding(pad * 2, pad, pad, pad);
		mSubView.addView(title);
	}

	private void addItems(List<ResLiveStoreFilterKeyValue> items) {
		int pad = DisplayUtils.dip2px(getContext(), 10);
		for (final ResLiveStoreFilterKeyValue kv : items) {
			TextView item = new TextView(getContext());
			item.setText(kv.getName());
			item.setTextColor(COLOR_NORMAL);
			item.setBackgroundColor(Color.WHITE);
			item.setPadding(pad * 2, pad, pad, pad);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mItemClickListener != null) {
						// The listener runs first, then the tab is deselected and the panel
						// hidden, in that order.
						mItemClickListener.onFilterItemClick(kv.getName(), kv.getId(), kv.getType());
					}
					setUnSelected();
					mSubView.setVisibility(GONE);
				}
			});
			mSubView.addView(item);
		}
	}
}
