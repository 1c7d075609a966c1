/*
 * Callback contract for base business info: loading reports success with the info DTO or a
 * failure. Submitting reports its own success or failure separately.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusniessBaseInfo;

public interface IStoreBaseInfoViewCallback extends IBaseViewCallback {
    public void successed(ResBusniessBaseInfo data);
    public void failed(String errMsg, boolean isNoNetWork);
    public void submitSuccessed(ResApplyCommentDto data);
    public void submitFailed(String errMsg, boolean isNoNetWork);
}
