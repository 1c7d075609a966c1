/*
 * Callbacks for a store's base information. One success/failure pair reports loading it as
 * ResBusniessBaseInfo, and another reports submitting it, which returns ResApplyCommentDto.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessBaseInfo;

/**
 * 开通直播帮助，基础资料
 */
public interface IStoreBaseInfoCallback extends IBasePresenterCallback {

	void successed(ResBusniessBaseInfo data);

	void failed(String msg, boolean isNoNetWork);

	void submitSuccessed(ResApplyCommentDto data);

	void submitFailed(String msg, boolean isNoNetWork);
}
