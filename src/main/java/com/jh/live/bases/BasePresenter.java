/*
 * Stores the context and view callback, then calls getViewCallback and getModel in that order from
 * the constructor, before subclass field initializers run.
 */
package com.jh.live.bases;

import android.content.Context;

/**
 * Presenter 基类：保存参数后取得视图回调和 Model。
 */
public abstract class BasePresenter {

	protected Context mContext;
	protected IBaseViewCallback mBaseViewCallback;

	public BasePresenter(Context context, IBaseViewCallback baseViewCallback) {
		mContext = context;
		mBaseViewCallback = baseViewCallback;
		getViewCallback();
		getModel();
	}

	public abstract void getViewCallback();

	public abstract void getModel();
}
