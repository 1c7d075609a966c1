/*
 * Fetches the list of store join applications. getBusinessApplyList asks StoreJoinApplyModel for
 * the list, and the resulting successed or failed callback is forwarded to the view when one is
 * attached. The model is created in getModel, and the view callback is set in getViewCallback.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreJoinApplyViewCallback;
import com.jh.live.models.StoreJoinApplyModel;
import com.jh.live.personals.callbacks.IStoreJoinApplyCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

public class StoreJoinApplyPresenter extends BasePresenter implements
        IStoreJoinApplyCallback {

	private StoreJoinApplyModel mModel;
	private IStoreJoinApplyViewCallback mViewCallback;

	public StoreJoinApplyPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the constructor's callback does not implement
		// IStoreJoinApplyViewCallback.
		mViewCallback = (IStoreJoinApplyViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new StoreJoinApplyModel(this);
	}

	@Override
	public void successed(ResBusinessReplyLists datas) {
		// A result arriving while no view callback is set is dropped, not held for later.
		if (mViewCallback != null) {
			mViewCallback.successed(datas);
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.failed(msg, isNoNetWork);
		}
	}

	public void getBusinessApplyList() {
		// Needs getModel to have run first, since mModel is assigned nowhere else.
		mModel.getBusinessApplyList();
	}

}
