/*
 * Result holder joining a ResFLiveDetailDto and a ResLiveSourcesDto; either getter returns null
 * when that part was never set.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResSheBeiLieBiaoDto extends BaseDto {
    private ResFLiveDetailDto fLiveDetail;
    private ResLiveSourcesDto liveSources;

    public ResFLiveDetailDto getfLiveDetail() {
        return fLiveDetail;
    }

    public ResLiveSourcesDto getLiveSources() {
        return liveSources;
    }
}
