/*
 * ListView that shows all its rows inside a scrolling page and fills itself from a list of
 * ResRelevantItemDto.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.live.adapters.LiveRelevantAdapter;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;

import java.util.List;

/**
 * 相关直播列表（放在滚动页面中，显示全部行）
 */
public class LiveRelevantView extends ListView {

	public LiveRelevantView(Context context) {
		super(context);
	}

	public LiveRelevantView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<ResRelevantItemDto> datas, AdapterView.OnItemClickListener listener) {
		// Each call makes a new adapter, so setData replaces the earlier rows rather than adding
		// to them.
		LiveRelevantAdapter adapter = new LiveRelevantAdapter(getContext());
		adapter.addData(datas);
		setAdapter(adapter);
		setOnItemClickListener(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the largest AT_MOST height a MeasureSpec can hold, so the list measures to the
		// height of all its rows.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
