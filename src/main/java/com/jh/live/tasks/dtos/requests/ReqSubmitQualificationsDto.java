package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSubmitQualificationsDto extends BaseDto {
    private String appId;
    private String userId;
    private int storeStatus;
    private ReqSubmitQualificationsInfoDto info;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public ReqSubmitQualificationsInfoDto getInfo() {
        return info;
    }

    public void setInfo(ReqSubmitQualificationsInfoDto info) {
        this.info = info;
    }
}
