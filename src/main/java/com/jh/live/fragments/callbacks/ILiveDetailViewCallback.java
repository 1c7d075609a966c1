/*
 * View-side callbacks for the live detail screen: one success/failure pair for loading the detail
 * and another for fetching the live auth key. Each failure carries a message and a no-network
 * flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;

public interface ILiveDetailViewCallback extends IBaseViewCallback {
    void getLiveDetailSuccessed(ResLiveDetailDto data);

    void getLiveDetailFailed(String errMsg, boolean isNoNetWork);

    void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data);

    void getJHLiveAuthKeyFailed(String errMsg, boolean isNoNetWork);
}
