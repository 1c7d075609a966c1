/*
 * Callbacks for two requests, store live detail and the JH live auth key. Each is reported through
 * a failed method, with a message and a no-network flag, or through a successed method with its
 * DTO.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;

/**
 * 门店详情请求
 */
public interface ILiveStoreDetailCallback extends IBasePresenterCallback {
	void getLiveDetailFailed(String msg, boolean isNoNetWork);

	void getLiveDetailSuccessed(ResLiveStoreDetailDto data);

	void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork);

	void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data);
}
