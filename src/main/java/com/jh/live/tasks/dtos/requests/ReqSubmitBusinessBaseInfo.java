/*
 * Store base-info submission: app, user, app name and int status fields, plus an embedded
 * BusniessBaseInfoDto.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;

public class ReqSubmitBusinessBaseInfo extends BaseDto {
    private String appId;
    private String userId;
    private String appName;
    private int storeStatus;
    /**
     * Typed as BusniessBaseInfoDto, so a ResBusniessBaseInfo can be passed in directly, because
     * that class extends it.
     */
    private BusniessBaseInfoDto info;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setInfo(BusniessBaseInfoDto info) {
        this.info = info;
    }
}
