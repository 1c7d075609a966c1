/*
 * Loads the list of stores for editing. The view sets an app id and calls getStoreList.
 * StoreEditListModel answers through successed or failed, which are relayed to the view when one
 * is attached. The model, which also keeps the app id, is created in getModel.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreEditListViewCallback;
import com.jh.live.models.StoreEditListModel;
import com.jh.live.personals.callbacks.IStoreEditListCallback;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

public class StoreEditListPresenter extends BasePresenter implements
        IStoreEditListCallback {

	private StoreEditListModel mModel;
	private IStoreEditListViewCallback mViewCallback;

	public StoreEditListPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the constructor's callback does not implement
		// IStoreEditListViewCallback.
		mViewCallback = (IStoreEditListViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new StoreEditListModel(this);
	}

	public void setAppId(String mAppId) {
		// The app id is kept only in the model; getAppId reads it back from there.
		mModel.setAppId(mAppId);
	}

	public String getAppId() {
		return mModel.getAppId();
	}

	@Override
	public void successed(ResStoreListsDto data) {
		// A list result arriving while no view callback is set is dropped.
		if (mViewCallback != null) {
			mViewCallback.successed(data);
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.failed(msg, isNoNetWork);
		}
	}

	public void getStoreList() {
		mModel.getStoreList();
	}
	
}
