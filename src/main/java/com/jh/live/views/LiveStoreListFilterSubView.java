/*
 * Vertical panel that the filter tabs fill; both constructors set the orientation because the
 * one-argument constructor does not chain to the other.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 筛选栏的下拉面板：选中标签的筛选项显示在这里
 */
public class LiveStoreListFilterSubView extends LinearLayout {

	public LiveStoreListFilterSubView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LiveStoreListFilterSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
