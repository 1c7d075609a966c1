/*
 * Listener that LiveOperatePresenter calls with the like total after a successful like.
 */
package com.jh.live.personals.callbacks;

/**
 * 点赞数变化
 */
public interface ILivePraiseCallback {
	void livePraiseNumNofity(int num);
}
