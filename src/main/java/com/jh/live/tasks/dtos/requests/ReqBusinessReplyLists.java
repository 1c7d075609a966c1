package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqBusinessReplyLists extends BaseDto {
    private String appId;
    private String userId;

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
}
