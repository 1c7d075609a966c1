/*
 * Works out what a template live tap should open by trying three requests in turn. requestLiveData
 * starts with categories, an empty category result falls through to tabs, and an empty tab result
 * falls through to the source list. The first level that has data goes to mCallback, and the chain
 * stops there.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.models.LiveSourcesModel;
import com.jh.live.personals.callbacks.ILiveRequestCallback;
import com.jh.live.personals.callbacks.ILiveSourcesCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 模板直播点击：设备有分类时打开分类列表，否则有页签时打开页签列表，否则请求设备资源
 */
public class LiveListRequestPresenter extends BasePresenter implements ILiveSourcesCallback {
	private LiveSourcesModel mModel;
	private ILiveRequestCallback mCallback;

	public LiveListRequestPresenter(Context context, int equipmentType, String equipmentId,
			ILiveRequestCallback callback, String appId) {
		super(context, null);
		mCallback = callback;
		// mModel must already be set when the super constructor returns, because it is used here;
		// the only assignment shown is in getModel.
		mModel.setEquipment(equipmentType, equipmentId);
		mModel.setAppId(appId);
		// The equipment id is also used as the category id.
		mModel.setCategoryId(equipmentId);
	}

	@Override
	public void getViewCallback() {
	}

	@Override
	public void getModel() {
		mModel = new LiveSourcesModel(this);
	}

	public void requestLiveData() {
		mModel.getCategorys();
	}

	@Override
	public void getCategorysSuccessed(ResFenLeiLieBiaoDto data) {
		// A null response, a null list and an empty list all count as no categories, so each one
		// moves on to tabs.
		if (data != null && data.getCategorys() != null && data.getCategorys().size() > 0) {
			mCallback.requestFenLeiLieBiaoSuccessed(data);
		} else {
			mModel.getTabs();
		}
	}

	@Override
	public void getTabsSuccessed(ResYeQianYeDto data) {
		if (data != null && data.getTabs() != null && data.getTabs().size() > 0) {
			mCallback.requestYeQianYeSuccessed(data);
		} else {
			// The first argument true asks for the first page; LiveResourcesPresenter passes true
			// as the second argument where this passes false.
			mModel.getSources(true, false);
		}
	}

	@Override
	public void getSourcesSuccessed(ResSheBeiLieBiaoDto data, boolean isRefresh) {
		// There is no empty check at this last level, so whatever arrives is passed on, and only
		// this request reports failure through mCallback.fail.
		mCallback.requestSheBeiLieBiaoSuccessed(data);
	}

	@Override
	public void getSourcesFailed(String msg, boolean isNoNetWork, boolean isRefresh) {
		mCallback.fail(msg, isNoNetWork);
	}
}
