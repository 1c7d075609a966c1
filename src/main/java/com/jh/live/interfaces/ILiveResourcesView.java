/*
 * A view that takes live-source results, either replacing its list or appending a page.
 */
package com.jh.live.interfaces;

import com.jh.live.tasks.dtos.results.ResLiveSourcesDto;

public interface ILiveResourcesView {
    void refreshAdapter(ResLiveSourcesDto datas);

    void loadMoreDatas(ResLiveSourcesDto datas);
}
