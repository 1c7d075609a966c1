package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResSheBeiLieBiaoDto extends BaseDto {
    private ResFLiveDetailDto fLiveDetail;
    private ResLiveSourcesDto liveSources;

    public ResFLiveDetailDto getfLiveDetail() {
        return fLiveDetail;
    }

    public void setfLiveDetail(ResFLiveDetailDto fLiveDetail) {
        this.fLiveDetail = fLiveDetail;
    }

    public ResLiveSourcesDto getLiveSources() {
        return liveSources;
    }

    public void setLiveSources(ResLiveSourcesDto liveSources) {
        this.liveSources = liveSources;
    }
}
