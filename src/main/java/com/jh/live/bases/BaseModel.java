/*
 * Stores the presenter callback and then calls getPresenterCallback from the constructor, before
 * any subclass field initializers have run.
 */
package com.jh.live.bases;

/**
 * Model 基类：保存 Presenter 回调后取得具体回调。
 */
public abstract class BaseModel {

	protected IBasePresenterCallback mBasePresenterCallback;

	public BaseModel(IBasePresenterCallback basePresenterCallback) {
		mBasePresenterCallback = basePresenterCallback;
		getPresenterCallback();
	}

	public abstract void getPresenterCallback();
}
