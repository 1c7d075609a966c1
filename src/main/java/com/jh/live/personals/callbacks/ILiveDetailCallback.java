/*
 * Results of two requests, the live detail and the JHLiveAuthKey, each with its own success and
 * failure method; each failure carries a message and whether the network was missing.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;

/**
 * 直播详情请求
 */
public interface ILiveDetailCallback extends IBasePresenterCallback {
	void getLiveDetailSuccessed(ResLiveDetailDto data);

	void getLiveDetailFailed(String msg, boolean isNoNetWork);

	void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data);

	void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork);
}
