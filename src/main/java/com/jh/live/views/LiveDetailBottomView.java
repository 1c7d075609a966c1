/*
 * Builds one equal-width text tab per ResExtInfosDto and colours each tab by that item's selected
 * flag. setData must run before setSelected, since setSelected walks the stored list and
 * refreshTabs reads it by child position.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResExtInfosDto;

import java.util.List;

/**
 * 直播详情底部扩展信息的标签栏
 */
public class LiveDetailBottomView extends LinearLayout {
	private static final int COLOR_NORMAL = Color.parseColor("#333333");
	private static final int COLOR_SELECTED = Color.parseColor("#FF6600");
	private List<ResExtInfosDto> mDatas;

	public LiveDetailBottomView(Context context) {
		this(context, null);
	}

	public LiveDetailBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setData(List<ResExtInfosDto> datas, final AdapterView.OnItemClickListener listener) {
		mDatas = datas;
		removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setText(datas.get(i).getTitle());
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes a null parent, with the position serving as both position and id.
					listener.onItemClick(null, v, position, position);
				}
			});
			// Zero width with weight 1 gives every tab an equal share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		refreshTabs();
	}

	public void setSelected(int position) {
		for (int i = 0; i < mDatas.size(); i++) {
			// Marks the item at position as selected and clears all the others in the caller's
			// DTOs; a position out of range leaves none selected.
			mDatas.get(i).setSelected(i == position);
		}
		refreshTabs();
	}

	private void refreshTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(mDatas.get(i).isSelected() ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}
}
