package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLiveDetailSubDto extends BaseDto {
    private String appId;
    private String liveId;
    private String sCategoryId;
    private String ordinateH;
    private String ordinateV;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getsCategoryId() {
        return sCategoryId;
    }

    public void setsCategoryId(String sCategoryId) {
        this.sCategoryId = sCategoryId;
    }

    public String getOrdinateH() {
        return ordinateH;
    }

    public void setOrdinateH(String ordinateH) {
        this.ordinateH = ordinateH;
    }

    public String getOrdinateV() {
        return ordinateV;
    }

    public void setOrdinateV(String ordinateV) {
        this.ordinateV = ordinateV;
    }
}
