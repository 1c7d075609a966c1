package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;

public class ReqSubmitBusinessBaseInfo extends BaseDto {
    private String appId;
    private String userId;
    private String appName;
    private int storeStatus;
    private BusniessBaseInfoDto info;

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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public BusniessBaseInfoDto getInfo() {
        return info;
    }

    public void setInfo(BusniessBaseInfoDto info) {
        this.info = info;
    }
}
