/*
 * Success and failure results for a request that returns ResBusinessReplyDetail, with a no-network
 * flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

public interface IRecruitmentCallback extends IBasePresenterCallback {

	void successed(ResBusinessReplyDetail data);

	void failed(String msg, boolean isNoNetWork);
}
