/*
 * Store counterpart of ReqLivePraiseSubDto: it names a store instead of a live and has the same
 * app, user and int operateType fields.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqStorePraiseSubDto extends BaseDto {
    private String appId;
    /**
     * When never set, operateType reads as 0.
     */
    private int operateType;
    private String storeId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
