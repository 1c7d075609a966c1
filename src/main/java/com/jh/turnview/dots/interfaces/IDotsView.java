/*
 * Abstract RelativeLayout base for a row of indicator dots. Subclasses define how to mark one
 * index as selected, how to show or hide a dot at an index, and how to set the initial dot state.
 */
package com.jh.turnview.dots.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class IDotsView extends RelativeLayout{
	
	public IDotsView(Context context) {
		super(context);
	}
	
	public IDotsView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	
	/**
	 * 选中<selectIndex>位置的小圆点
	 * @param selectIndex
	 */
	public abstract void selectDot(int selectIndex);
	
	/**
	 * 显示or隐藏某位置的小圆点
	 * @param showIndex 某位置的索引
	 * @param isShow  是否显示
	 */
	public abstract void showDotView(int showIndex,boolean isShow);
	
	/**
	 * 初始化显示的小圆点
	 */
	public abstract void initDotStatus();

}
