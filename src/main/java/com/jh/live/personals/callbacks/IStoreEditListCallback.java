/*
 * Success and failure results for a request that returns ResStoreListsDto, with a no-network flag
 * on failure.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

/**
 * 门店维护列表数据回调
 */
public interface IStoreEditListCallback extends IBasePresenterCallback {

	void successed(ResStoreListsDto data);

	void failed(String msg, boolean isNoNetWork);
}
