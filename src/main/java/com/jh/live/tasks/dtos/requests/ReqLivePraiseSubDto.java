/*
 * Praise request fields naming one live and one user, written only through setters.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqLivePraiseSubDto extends BaseDto {
    private String appId;
    private String liveId;
    /**
     * This int has no initialiser, so it reads as 0 unless setOperateType is called.
     */
    private int operateType;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
