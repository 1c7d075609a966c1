/*
 * Delivers one loaded level of district info to the view, or the failure message and no-network
 * flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

public interface ISelectDistrictViewCallback extends IBaseViewCallback {
    public void successed(ResDistrictInfoDto data);
    public void failed(String errMsg, boolean isNoNetWork);
}
