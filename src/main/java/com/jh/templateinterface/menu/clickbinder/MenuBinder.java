/*
 * Binds views to menu items, so each click passes the construction-time activity and the bound
 * item to the handler. The listener reads mHandler at click time, so setHandler also affects views
 * bound earlier.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.app.Activity;
import android.view.View;

/**
 * 把菜单项绑定到视图的点击上，点击交给DefaultMenuClickHandler处理
 */
public class MenuBinder {
	private Activity mActivity;
	private DefaultMenuClickHandler mHandler = new DefaultMenuClickHandler();

	public MenuBinder(Activity activity) {
		mActivity = activity;
	}

	public void setHandler(DefaultMenuClickHandler handler) {
		mHandler = handler;
	}

	/** 没有菜单项的视图不响应点击 */
	public void setClickListener(View view, final JHMenuItem item) {
		if (item == null) {
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.click(mActivity, item);
			}
		});
	}
}
