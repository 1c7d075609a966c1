/*
 * Adds no behaviour to StoreStateView; it shows the same no-data and no-network texts and retries
 * the same way.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 无数据、无网络的状态页（与StoreStateView相同）
 */
public class StateView extends StoreStateView {

	public StateView(Context context) {
		super(context);
	}

	public StateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
