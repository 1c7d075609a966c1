/*
 * Delivers the loaded list of editable stores to the view, or the failure message and no-network
 * flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

public interface IStoreEditListViewCallback extends IBaseViewCallback {
    public void successed(ResStoreListsDto data);
    public void failed(String errMsg, boolean isNoNetWork);
}
