/*
 * Results from the model to the presenter for the store list filter and list pages;
 * LiveStoreListPresenter uses isRefresh to pick the refresh or load-more view method.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;

/**
 * 直播门店列表请求
 */
public interface ILiveStoreListCallback extends IBasePresenterCallback {
	void getFilterSuccessed(ResLiveStoreFilterDto data);

	void getFilterFailed(String msg, boolean isNoNetWork);

	void getListSuccessed(ResLiveStoreListDto data, boolean isRefresh);

	void getListFailed(String msg, boolean isNoNetWork, boolean isRefresh);
}
