/*
 * Callback contract for extended business info with three independent outcomes: loading the info,
 * submitting it and fetching street data. Each is split into a success carrying its DTO and a
 * failure carrying a message and a no-network flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessExInfo;
import com.jh.live.tasks.dtos.results.ResStreetInfo;

public interface IStoreExInfoViewCallback extends IBaseViewCallback {
    public void successed(ResBusniessExInfo data);
    public void failed(String errMsg, boolean isNoNetWork);
    public void submitSuccessed(ResApplyCommentDto data);
    public void submitFailed(String errMsg, boolean isNoNetWork);
    public void getStreetSuccessed(ResStreetInfo data);
    public void getStreetFailed(String errMsg, boolean isNoNetWork);
}
