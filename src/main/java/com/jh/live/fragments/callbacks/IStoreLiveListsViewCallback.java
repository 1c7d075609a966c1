/*
 * View-side callbacks for a store's live list: loading the list and deleting one live. A
 * successful delete also passes back the liveId the delete was for, next to the server result.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public interface IStoreLiveListsViewCallback extends IBaseViewCallback {
    public void successed(ResBusniessLiveListInfo data);
    public void failed(String errMsg, boolean isNoNetWork);
    public void deleteSuccessed(ResulLivePraiseDto data, String liveId);
    public void deleteFailed(String errMsg, boolean isNoNetWork);
}
