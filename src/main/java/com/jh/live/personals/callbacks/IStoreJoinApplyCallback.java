/*
 * Success and failure results for a request that returns ResBusinessReplyLists, with a no-network
 * flag on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

public interface IStoreJoinApplyCallback extends IBasePresenterCallback {

	void successed(ResBusinessReplyLists data);

	void failed(String msg, boolean isNoNetWork);
}
