/*
 * Carries a store id and an integer store status as a plain request body; each getter returns what
 * its setter stored, and unset fields stay null or 0.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 美食城基础信息模板
 */
public class ReqBusniessBaseInfo extends BaseDto {

    private String storeId;

    /**
     * 美食店状态
     */
    private int storeStatus;


    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }
}
