/*
 * Result of a store like request: either the new like state, or a failure message with a
 * no-network flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;

/**
 * 门店点赞请求
 */
public interface ILiveStorePraiseCallback extends IBasePresenterCallback {
	void praiseSuccessed(boolean isPraise);

	void praiseFailed(String msg, boolean isNoNetWork);
}
