/*
 * Receiver for LiveListRequestPresenter's fall-through chain. At most one success method is
 * called, for the first level that had data, and fail is called only when the source request
 * fails.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;

/**
 * 模板直播点击：分类、页签或设备列表的请求结果
 */
public interface ILiveRequestCallback {
	void fail(String errMsg, boolean isNoNetWork);

	void requestFenLeiLieBiaoSuccessed(ResFenLeiLieBiaoDto data);

	void requestYeQianYeSuccessed(ResYeQianYeDto data);

	void requestSheBeiLieBiaoSuccessed(ResSheBeiLieBiaoDto data);
}
