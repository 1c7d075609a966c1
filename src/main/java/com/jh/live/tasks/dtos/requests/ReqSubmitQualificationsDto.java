/*
 * Qualifications submission with app, user, an int storeStatus and a nested
 * ReqSubmitQualificationsInfoDto; storeStatus reads 0 and info reads null until their setters run.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSubmitQualificationsDto extends BaseDto {
    private String appId;
    private String userId;
    private int storeStatus;
    private ReqSubmitQualificationsInfoDto info;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    public void setInfo(ReqSubmitQualificationsInfoDto info) {
        this.info = info;
    }
}
