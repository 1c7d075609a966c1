/*
 * Results of two requests, a list that returns ResBusniessLiveListInfo and a delete;
 * deleteSuccessed also receives the liveId that was deleted, so the receiver can find that item.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface IStoreLiveListsCallback extends IBasePresenterCallback {

	void successed(ResBusniessLiveListInfo data);

	void failed(String msg, boolean isNoNetWork);

	void deleteSuccessed(ResulLivePraiseDto data, String liveId);

	void deleteFailed(String msg, boolean isNoNetWork);
}
