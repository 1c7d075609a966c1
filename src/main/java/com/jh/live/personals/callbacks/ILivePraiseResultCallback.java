/*
 * Result of a live like request; LiveOperatePresenter implements it and passes the new state and
 * total on.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;

/**
 * 直播点赞请求
 */
public interface ILivePraiseResultCallback extends IBasePresenterCallback {
	void praiseSuccessed(boolean isPraise, int praiseNum);

	void praiseFailed(String msg, boolean isNoNetWork);
}
