/*
 * View-side callbacks for the store list screen: success and failure pairs for refreshing the
 * list, loading the next page and fetching the filter options. Each failure reports a message and
 * whether the network was unavailable.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;

public interface ILiveStoreListViewCallback extends IBaseViewCallback {
    void refreshListSuccess(ResLiveStoreListDto datas);

    void refreshListFail(String msg, boolean isNoNetWork);

    void loadMoreListSuccess(ResLiveStoreListDto datas);

    void loadMoreListFail(String msg, boolean isNoNetWork);

    void getFilterSuccess(ResLiveStoreFilterDto datas);

    void getFilterFail(String msg, boolean isNoNetWork);
}
