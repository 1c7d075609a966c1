/*
 * Base for camera submissions: the store id and int store status that subclasses such as
 * ReqSubmitCameraJHDto inherit.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSubmitCameraBaseDto extends BaseDto {
    private String storeId;
    private int storeStatus;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }
}
