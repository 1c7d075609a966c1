/*
 * Callbacks for a store's extended information. Success/failure pairs report loading that
 * information, loading street data as ResStreetInfo, and submitting, which returns
 * ResApplyCommentDto. Each failure carries a message and a no-network flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessExInfo;
import com.jh.live.tasks.dtos.results.ResStreetInfo;

/**
 * 开通直播帮助，扩展资料
 */
public interface IStoreExInfoCallback extends IBasePresenterCallback {

	void successed(ResBusniessExInfo data);

	void failed(String msg, boolean isNoNetWork);

	void getStreetSuccessed(ResStreetInfo data);

	void getStreetFailed(String msg, boolean isNoNetWork);

	void submitSuccessed(ResApplyCommentDto data);

	void submitFailed(String msg, boolean isNoNetWork);
}
