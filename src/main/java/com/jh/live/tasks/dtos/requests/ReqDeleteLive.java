/*
 * Request body for deleting a live: liveId, storeId and an int storeStatus. storeStatus is a
 * primitive, so under Gson an unset value is sent as 0 rather than left out.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqDeleteLive extends BaseDto {
    private String liveId;
    private String storeId;
    private int storeStatus;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }
}
