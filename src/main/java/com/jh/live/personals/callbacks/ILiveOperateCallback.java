/*
 * View side of LiveOperatePresenter: it receives a drawable id for the like icon and the new like
 * state.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBaseViewCallback;

/**
 * 点赞结果回到播放器
 */
public interface ILiveOperateCallback extends IBaseViewCallback {
	void setPraiseResource(int praiseResource);

	void setPraiseNum(boolean isPraise);
}
