/*
 * Feeds the home-page live list from LiveSourcesModel. getLiveResources asks for either the first
 * page or the next page, and getSourcesSuccessed sends the result to ILiveResourcesView as a
 * refresh or an append. The view is held directly in mView, because the base view callback is
 * passed as null.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.interfaces.ILiveResourcesView;
import com.jh.live.models.LiveSourcesModel;
import com.jh.live.personals.callbacks.ILiveSourcesCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 首页直播资源（模板中的直播列表）
 */
public class LiveResourcesPresenter extends BasePresenter implements ILiveSourcesCallback {
	private LiveSourcesModel mModel;
	private ILiveResourcesView mView;

	public LiveResourcesPresenter(Context context, ILiveResourcesView view) {
		super(context, null);
		// mView is assigned only after super returns, so it is still null while the base
		// constructor runs.
		mView = view;
	}

	@Override
	public void getViewCallback() {
	}

	@Override
	public void getModel() {
		mModel = new LiveSourcesModel(this);
	}

	public void setAppId(String appId) {
		mModel.setAppId(appId);
	}

	/**
	 * @param type 0：刷新第一页，其他：加载下一页
	 */
	public void getLiveResources(int type) {
		// A type of 0 maps to true, which asks for the first page; any other value, such as 1 or
		// -1, maps to false, which asks for the next page.
		mModel.getSources(type == 0, true);
	}

	public int getDataSize() {
		return mModel.getDataSize();
	}

	@Override
	public void getSourcesSuccessed(ResSheBeiLieBiaoDto data, boolean isRefresh) {
		// A null response or a null list is dropped, and the view keeps its current items.
		if (data == null || data.getLiveSources() == null) {
			return;
		}
		if (isRefresh) {
			mView.refreshAdapter(data.getLiveSources());
		} else {
			mView.loadMoreDatas(data.getLiveSources());
		}
	}

	@Override
	public void getSourcesFailed(String msg, boolean isNoNetWork, boolean isRefresh) {
	}

	@Override
	public void getCategorysSuccessed(ResFenLeiLieBiaoDto data) {
	}

	@Override
	public void getTabsSuccessed(ResYeQianYeDto data) {
	}
}
