/*
 * Presenter for a store's list of live broadcasts. It relays store id and state, the cached list,
 * the pending deletion and a tip flag to a StoreLiveListsModel, and passes the model's load and
 * delete results on to the view. The model is built with this presenter as its callback, so
 * results return through failed, successed, deleteSuccessed and deleteFailed. getModel must have
 * run before any forwarding method, since mModel starts out null.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IStoreLiveListsViewCallback;
import com.jh.live.models.StoreLiveListsModel;
import com.jh.live.personals.callbacks.IStoreLiveListsCallback;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

import java.util.List;

public class StoreLiveListsPresenter extends BasePresenter implements IStoreLiveListsCallback {

	/**
	 * Set only by getViewCallback; while it is null, every result from the model is dropped
	 * instead of shown.
	 */
	private IStoreLiveListsViewCallback mViewCallback;
	private StoreLiveListsModel mModel;

	public StoreLiveListsPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the view given to the constructor does not implement
		// IStoreLiveListsViewCallback.
		mViewCallback = (IStoreLiveListsViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new StoreLiveListsModel(this);
	}

	public void setStoreState(int storeState) {
		mModel.setStoreState(storeState);
	}

	public int getStoreState() {
		return mModel.getStoreState();
	}

	public String getStoreId() {
		return mModel.getStoreId();
	}

	public void setStoreId(String storeId) {
		mModel.setStoreId(storeId);
	}

	public void getLiveList() {
		mModel.getLiveList();
	}

	@Override
	public void failed(String msg, boolean isNetworkError) {
		if (mViewCallback != null) {
			mViewCallback.failed(msg, isNetworkError);
		}
	}

	@Override
	public void successed(ResBusniessLiveListInfo data) {
		if (mViewCallback != null) {
			mViewCallback.successed(data);
		}
	}

	/**
	 * Passes only the id, to the model's getDeleteLive; the overload that takes a
	 * ResBusniessLiveInfo calls the model's deleteLive instead.
	 */
	public void deleteLive(String id) {
		mModel.getDeleteLive(id);
	}

	public ResBusniessLiveInfo getDeleteLiveInfo() {
		return mModel.getDeleteLiveInfo();
	}

	public void setDeleteLive(ResBusniessLiveInfo info) {
		mModel.setDeleteLive(info);
	}

	@Override
	public void deleteSuccessed(ResulLivePraiseDto data, String liveId) {
		if (mViewCallback != null) {
			// liveId is handed on unchanged, so the view receives the id together with the result.
			mViewCallback.deleteSuccessed(data, liveId);
		}
	}

	@Override
	public void deleteFailed(String msg, boolean isNetworkError) {
		if (mViewCallback != null) {
			mViewCallback.deleteFailed(msg, isNetworkError);
		}
	}

	public List<ResBusniessLiveInfo> getLiveInfos() {
		return mModel.getLiveInfos();
	}

	public void setLiveInfos(List<ResBusniessLiveInfo> infos) {
		mModel.setLiveInfos(infos);
	}

	public void deleteLive(ResBusniessLiveInfo info) {
		mModel.deleteLive(info);
	}

	public boolean isShowTip() {
		return mModel.isShowTip();
	}

	public void setShowTip(boolean showTip) {
		this.mModel.setShowTip(showTip);
	}
}
