/*
 * Holds only a store id, written through its single setter.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqSubmitAuditDto extends BaseDto {
    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
