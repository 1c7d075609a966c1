/*
 * Immutable click event posted by the pager adapter. It carries the context, the clicked item
 * instance and the item's index in the data list, not the pager page number.
 */
package com.jh.turnviewinterface.event;

import android.content.Context;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

/**
 * 轮播图点击事件
 */
public class TurnViewClickEvent {
	private Context context;
	private TurnViewsDTO turnView;
	private int index;

	public TurnViewClickEvent(Context context, TurnViewsDTO turnView, int index) {
		this.context = context;
		this.turnView = turnView;
		this.index = index;
	}

	public Context getContext() {
		return context;
	}

	/** 被点击的图片 */
	public TurnViewsDTO getTurnView() {
		return turnView;
	}

	/** 图片在列表中的位置 */
	public int getIndex() {
		return index;
	}
}
