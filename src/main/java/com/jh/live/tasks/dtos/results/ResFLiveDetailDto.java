package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResFLiveDetailDto extends BaseDto {
    private int liveType;
    private String liveId;
    private String liveName;
    private List<ResLiveKeysDto> liveKeys;
    private String defPicUrl;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public List<ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public String getDefPicUrl() {
        return defPicUrl;
    }

    public void setDefPicUrl(String defPicUrl) {
        this.defPicUrl = defPicUrl;
    }
}
