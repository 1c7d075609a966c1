/*
 * Returns a loaded business application detail to the view, or the error message and no-network
 * flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

public interface IRecruitmentViewCallback extends IBaseViewCallback {
    public void successed(ResBusinessReplyDetail data);
    public void failed(String errMsg, boolean isNoNetWork);
}
