/*
 * Connects a paged live-source list view to LiveSourcesModel. The view sets category and equipment
 * through this presenter, which writes them into the model, and then calls refresh or load-more.
 * The model's single success or failure callback is split back into refresh or load-more calls on
 * the view by the isRefresh flag. This presenter always uses the general source endpoint, never
 * the first-page one.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveListItemViewCallback;
import com.jh.live.models.LiveSourcesModel;
import com.jh.live.personals.callbacks.ILiveSourcesCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 一个分类下的直播资源，分页
 */
public class LiveListItemPresenter extends BasePresenter implements ILiveSourcesCallback {
	private LiveSourcesModel mModel;
	private ILiveListItemViewCallback mViewCallback;
	private ResLiveSourcesDto mDefaultLiveSources;

	public LiveListItemPresenter(Context context, IBaseViewCallback viewCallback) {
		super(context, viewCallback);
	}

	@Override
	public void getViewCallback() {
		mViewCallback = (ILiveListItemViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		// The model is created with this presenter as its callback, so its results come back to
		// the methods below. The setters use mModel, so they work only after this has run.
		mModel = new LiveSourcesModel(this);
	}

	public void setmCategoryId(String categoryId) {
		mModel.setCategoryId(categoryId);
	}

	public void setEquipment(int equipmentType, String equipmentId) {
		mModel.setEquipment(equipmentType, equipmentId);
	}

	public void setmCategoryType(String categoryType) {
		mModel.setCategoryType(categoryType);
	}

	public ResLiveSourcesDto getmDefaultLiveSources() {
		return mDefaultLiveSources;
	}

	/**
	 * Only stored for the view to read back; nothing here sends it to the model.
	 */
	public void setmDefaultLiveSources(ResLiveSourcesDto defaultLiveSources) {
		mDefaultLiveSources = defaultLiveSources;
	}

	public void refreshLiveList() {
		mModel.getSources(true, false);
	}

	public void loadMoreLiveList() {
		mModel.getSources(false, false);
	}

	@Override
	public void getSourcesSuccessed(ResSheBeiLieBiaoDto data, boolean isRefresh) {
		// Unwraps the inner sources; a null response reaches the view as null.
		ResLiveSourcesDto sources = data == null ? null : data.getLiveSources();
		if (isRefresh) {
			mViewCallback.refreshListSuccessed(sources);
		} else {
			mViewCallback.loadMoreListSuccessed(sources);
		}
	}

	@Override
	public void getSourcesFailed(String msg, boolean isNoNetWork, boolean isRefresh) {
		if (isRefresh) {
			mViewCallback.refreshListFailed(msg, isNoNetWork);
		} else {
			mViewCallback.loadMoreListFailed(msg, isNoNetWork);
		}
	}

	/**
	 * Left empty: this presenter never requests categories or tabs, so these results are ignored.
	 */
	@Override
	public void getCategorysSuccessed(ResFenLeiLieBiaoDto data) {
	}

	@Override
	public void getTabsSuccessed(ResYeQianYeDto data) {
	}
}
