/*
 * View-side callbacks for a paged live-source list, with separate success and failure calls for a
 * refresh and for loading the next page.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;

public interface ILiveListItemViewCallback extends IBaseViewCallback {
    void refreshListSuccessed(ResLiveSourcesDto datas);

    void refreshListFailed(String msg, boolean isNoNetWork);

    void loadMoreListSuccessed(ResLiveSourcesDto datas);

    void loadMoreListFailed(String msg, boolean isNoNetWork);
}
