/*
 * Callback contract for a view awaiting two requests, store detail and an auth key. Each request
 * reports either a success with its DTO or a failure with a message and a no-network flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;

public interface ILiveStoreDetailViewCallback extends IBaseViewCallback {
    public void getLiveDetailSuccessed(ResLiveStoreDetailDto data);
    public void getLiveDetailFailed(String errMsg, boolean isNoNetWork);
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data);
    public void getJHLiveAuthKeyFailed(String errMsg, boolean isNoNetWork);
}
