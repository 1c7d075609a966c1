/*
 * Delivers the list of business join applications to the view, or the failure message and
 * no-network flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

public interface IStoreJoinApplyViewCallback extends IBaseViewCallback {
    public void successed(ResBusinessReplyLists data);
    public void failed(String errMsg, boolean isNoNetWork);
}
