/*
 * Results from the model to the presenter for live sources, categories and tabs. Only sources have
 * a failure method, and both source methods carry isRefresh so the receiver can tell a first-page
 * load from a next-page load.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 直播资源、分类、页签请求
 */
public interface ILiveSourcesCallback extends IBasePresenterCallback {
	void getSourcesSuccessed(ResSheBeiLieBiaoDto data, boolean isRefresh);

	void getSourcesFailed(String msg, boolean isNoNetWork, boolean isRefresh);

	void getCategorysSuccessed(ResFenLeiLieBiaoDto data);

	void getTabsSuccessed(ResYeQianYeDto data);
}
